/*
 * Reports whether external storage is mounted read-write, by comparing the storage state with
 * MEDIA_MOUNTED.
 */
package nongzi.hyzd.com.fxnz.base;

import android.os.Environment;

/**
 * SD卡工具
 */
public class SDCardHelper {
    //SD卡是否挂载
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
