/*
 * Screen-size helpers that delegate to ScreenUtil, plus dp-to-pixel conversion using the given
 * context's density.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;

public class DensityUtil {
    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
        // gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 屏幕宽、高（像素） */
    public static int[] getDeviceInfo(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }
}
