package com.welmeza.any.anyordergoods.tools;

import android.content.Context;

public class DensityUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
