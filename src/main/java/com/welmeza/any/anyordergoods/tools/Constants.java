package com.welmeza.any.anyordergoods.tools;

import android.os.Environment;

/**
 * 常量
 */
public class Constants {
    //本地图片（头像）保存目录，以 "/" 结尾
    public static String filePath = Environment.getExternalStorageDirectory() + "/GoodOrder/files/images/";
}
