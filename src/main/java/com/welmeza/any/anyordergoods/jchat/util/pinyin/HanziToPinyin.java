/*
 * Splits a string into per-character tokens for sorting contacts, giving Han characters upper-case
 * pinyin through an ICU transliterator. One lazily created instance holds the transliterator, and
 * get walks the input by code point.
 */
package com.welmeza.any.anyordergoods.jchat.util.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * 汉字转拼音（联系人排序用）：每个字一个 Token，汉字的 target 为大写拼音
 */
public class HanziToPinyin {
    private static HanziToPinyin instance;
    /**
     * The ICU chain turns Han into Latin, strips accents to ASCII, then upper-cases; for example,
     * 中 becomes ZHONG.
     */
    private final Transliterator hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        // null gives an empty list, the same as an empty string.
        if (input == null) {
            return tokens;
        }
        for (int i = 0; i < input.length(); ) {
            // Reading by code point keeps a surrogate pair as one token; i then advances by 1 or 2
            // chars.
            int cp = input.codePointAt(i);
            Token token = new Token();
            token.source = new String(Character.toChars(cp));
            // Only the Han script is converted. Example: "王a1" gives WANG (PINYIN), then a and 1
            // (LATIN) unchanged and not upper-cased.
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                token.type = Token.PINYIN;
                // trim drops any spaces the transliteration leaves around the syllable.
                token.target = hanToLatin.transliterate(token.source).trim();
            } else {
                token.type = Token.LATIN;
                token.target = token.source;
            }
            tokens.add(token);
            i += Character.charCount(cp);
        }
        return tokens;
    }

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public int type;
        public String source;
        public String target;
    }
}
