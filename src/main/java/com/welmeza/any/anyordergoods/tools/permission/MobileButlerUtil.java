/*
 * Detects the device maker and opens that maker's startup-management screen. is compares
 * Build.MANUFACTURER case-insensitively against the given names; each isX method checks one maker,
 * and the matching goX method opens either a named screen or the launcher entry of the maker's
 * security app. Callers pair a check with its go call, and any failure from startActivity reaches
 * them.
 */
package com.welmeza.any.anyordergoods.tools.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 手机管家：按厂商打开系统自带的自启动管理页（找不到时 startActivity 抛出异常，由调用方处理）
 */
public class MobileButlerUtil {
    private final Context context;

    public MobileButlerUtil(Context context) {
        this.context = context;
    }

    /**
     * Varargs lets one check accept several brand names for the same maker.
     */
    private static boolean is(String... manufacturers) {
        for (String m : manufacturers) {
            // Calling equalsIgnoreCase on the listed name means a null Build.MANUFACTURER just
            // fails to match instead of throwing.
            if (m.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHuawei() {
        return is("Huawei", "Honor");
    }

    public boolean isXiaomi() {
        return is("Xiaomi");
    }

    public boolean isOPPO() {
        return is("OPPO");
    }

    public boolean isVIVO() {
        return is("vivo");
    }

    public boolean isMeizu() {
        return is("Meizu");
    }

    public boolean isSamsung() {
        return is("samsung");
    }

    public boolean isLeTV() {
        return is("Letv", "LeEco");
    }

    public boolean isSmartisan() {
        return is("smartisan");
    }

    public void goHuaweiSetting() {
        showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
    }

    public void goXiaomiSetting() {
        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    public void goOPPOSetting() {
        showActivity("com.coloros.phonemanager", null);
    }

    public void goVIVOSetting() {
        showActivity("com.iqoo.secure", null);
    }

    public void goMeizuSetting() {
        showActivity("com.meizu.safe", null);
    }

    public void goSamsungSetting() {
        showActivity("com.samsung.android.sm_cn", null);
    }

    public void goLetvSetting() {
        showActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }

    public void goSmartisanSetting() {
        showActivity("com.smartisanos.security", null);
    }

    /** 打开厂商应用的某个页面；不给页面时打开该应用的启动页 */
    private void showActivity(String packageName, String activity) {
        // With no activity named, getLaunchIntentForPackage returns null when the package isn't
        // installed, so startActivity then fails; a named component that doesn't exist throws
        // ActivityNotFoundException.
        Intent intent = activity == null ? context.getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent().setComponent(new ComponentName(packageName, activity));
        context.startActivity(intent);
    }
}
