/*
 * Groups push-channel settings as public static final constants, each channel pairing a long
 * business id with string credentials. As compile-time constants, their values are inlined into
 * every class that reads them, so edits take effect only after those classes are recompiled.
 */
package com.tencent.liteav.trtccalling.thirdpush.util;

public class PrivateConstants {
    public static final String BUGLY_APPID = "";

    public static final String TPNS_SERVER_SUFFIX  = "tpns.tencent.com";

    public static final long   TPNS_ACCESS_ID      = 0L;
    public static final String TPNS_ACCESS_KEY     = "YOUR_TPNS_ACCESS_KEY";

    public static final long   MZ_PUSH_BUZID       = 22229;
    public static final String MZ_PUSH_APPID       = "YOUR_MZ_PUSH_APPID";
    public static final String MZ_PUSH_APPKEY      = "YOUR_MZ_PUSH_APPKEY";

    /**
     * This channel defines only an app id, without the app key that the neighbouring channels
     * carry.
     */
    public static final long   HW_PUSH_BUZID       = 22220;
    public static final String HW_PUSH_APPID       = "YOUR_HW_PUSH_APPID";

    public static final long   VIVO_PUSH_BUZID     = 22189;
    public static final String VIVO_PUSH_APPID     = "YOUR_VIVO_PUSH_APPID";
    public static final String VIVO_PUSH_APPKEY    = "YOUR_VIVO_PUSH_APPKEY";

    public static final long   XM_PUSH_BUZID       = 22218;
    public static final String XM_PUSH_APPID       = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY      = "YOUR_XM_PUSH_APPKEY";

    /**
     * This channel has only a business id, with no app id or key fields.
     */
    public static final long   GOOGLE_FCM_PUSH_BUZID = 0;

    public static final long   OPPO_PUSH_BUZID       = 22227;
    public static final String OPPO_PUSH_APPID       = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY      = "YOUR_OPPO_PUSH_APPKEY";
    /**
     * This is the only channel that also carries an app secret besides its id and key.
     */
    public static final String OPPO_PUSH_APPSECRET   = "YOUR_OPPO_PUSH_APPSECRET";
}
