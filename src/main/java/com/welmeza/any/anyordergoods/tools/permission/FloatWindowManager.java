/*
 * Lazily created singleton that, on Android 6.0 and up, opens this app's overlay permission screen
 * when drawing over other apps is not yet allowed; below that level it does nothing.
 */
package com.welmeza.any.anyordergoods.tools.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：没有权限时打开系统的悬浮窗权限设置页
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    /**
     * synchronized so concurrent first calls can't create two instances.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void applyOrShowFloatWindow(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            // The package URI opens this app's own entry instead of the full list.
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }
}
