// Stand-in for the JPush core SDK's page statistics (cn.jiguang.api.JCoreInterface): nothing is reported.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
