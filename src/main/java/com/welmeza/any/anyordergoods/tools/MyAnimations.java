/*
 * Holds menu animation offsets and rescales them to pixels from screen density; at density 3,
 * initOffset sets 32 and -26.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;

/**
 * 菜单动画的位移，按屏幕密度换算
 */
public class MyAnimations {
    private static int xOffset = 15;
    private static int yOffset = -13;

    public static void initOffset(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        xOffset = (int) (10.667 * density);
        yOffset = -(int) (8.667 * density);
    }
}
