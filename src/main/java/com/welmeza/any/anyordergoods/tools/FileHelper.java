/*
 * Gives the avatar PNG path for a user name under the app's files dir; nothing is created on disk.
 */
package com.welmeza.any.anyordergoods.tools;

import com.welmeza.any.anyordergoods.FxnzApplication;

import java.io.File;

/**
 * 本地文件路径
 */
public class FileHelper {
    /** 聊天用户头像的本地路径 */
    public static String getUserAvatarPath(String userName) {
        return new File(FxnzApplication.getInstance().getFilesDir(), "avatar/" + userName + ".png").getAbsolutePath();
    }
}
