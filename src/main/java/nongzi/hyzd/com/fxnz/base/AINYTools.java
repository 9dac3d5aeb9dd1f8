/*
 * Small helpers for reading a raw resource as UTF-8 text and for printing numbers without trailing
 * zeros.
 */
package nongzi.hyzd.com.fxnz.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class AINYTools {
    /** 读取 raw 资源文本，失败时返回 null */
    public static String getFromRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, such as a missing resource id, yields null.
            return null;
        }
    }

    /** 去掉多余的0和小数点：12.50→"12.5"，12.0→"12" */
    public static String subZeroAndDot(double d) {
        BigDecimal b = BigDecimal.valueOf(d).stripTrailingZeros();
        // Zero returns "0" directly whatever its scale; toPlainString keeps 1000 as "1000" rather
        // than "1E+3".
        return b.signum() == 0 ? "0" : b.toPlainString();
    }

    /** 金额：保留两位小数后去掉多余的0和小数点 */
    public static String subZeroAndDot1(double d) {
        // Rounds first: 12.345 becomes 12.35 and prints "12.35", while 12.999 becomes 13.00 and
        // prints "13".
        return subZeroAndDot(BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }
}
