// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): connection events. There is no IM server here, so
// the stand-in never kicks a user off or lets a signature expire.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
