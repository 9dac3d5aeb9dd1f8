package nongzi.hyzd.com.fxnz.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AINYTools {
    /** 读取 raw 资源文本，失败时返回 null */
    public static String getFromRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
