/*
 * Screen size in pixels from a context, and dp-to-pixel conversion.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸和 dp 换算（pickerimage.utils.ScreenUtil 的调用方也用这里）
 */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dipValue) {
        // Uses system resources, so no context is needed; adding 0.5 rounds to nearest.
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
