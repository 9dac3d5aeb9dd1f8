#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes,
# resources into target/aar-res) and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r" "$T/gen-ids/values"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
packages=()
res_dirs=()
ids=$(mktemp)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$T/aar-res/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; fi
    done
    # aapt1 reads neither <id name="x"/> nor format="…" on android: attributes of a declare-styleable.
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -type f -exec perl -0pi -e \
        's/<id (name="[^"]*")\s*\/>/<item type="id" $1\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    fi
    touch "$out/.done"
  fi
  if [ -s "$out/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    awk '$1=="int" && $2=="id" {print $3}' "$out/R.txt" >> "$ids"
  fi
  if [ -d "$out/res" ]; then res_dirs+=(-S "$out/res"); fi
done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sort -u "$ids" | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$T/gen-ids/values/ids.xml"
rm -f "$ids"
packages+=(com.tencent.liteav.trtccalling)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" -S "$T/gen-ids" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"
