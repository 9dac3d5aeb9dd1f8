/*
 * Static access to one SharedPreferences file: init picks the file, and the other methods read or
 * write single keys in it.
 */
package com.welmeza.any.anyordergoods.jchat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天模块的本地设置（缓存的密码、头像路径、新好友数）
 */
public class SharePreferenceManager {
    private static SharedPreferences sp;

    /**
     * Must run before any other method, because all of them use sp, which stays null until then. A
     * later call points every method at the newly named file.
     */
    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedPsw(String psw) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp.edit().putString("cached_psw", psw).apply();
    }

    public static void setCachedAvatarPath(String path) {
        sp.edit().putString("cached_avatar_path", path).apply();
    }

    /** 未处理的新好友邀请数 */
    public static int getCachedNewFriendNum() {
        // Returns 0 when the key has never been written.
        return sp.getInt("cached_new_friend", 0);
    }

    public static void setCachedNewFriendNum(int num) {
        sp.edit().putInt("cached_new_friend", num).apply();
    }
}
