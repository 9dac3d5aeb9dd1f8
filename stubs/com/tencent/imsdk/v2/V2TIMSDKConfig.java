// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): SDK settings (the app sets only the log level, which nothing here uses).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;

    public void setLogLevel(int level) {
    }
}
