// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a user's IM profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickName;
    private String faceUrl;

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
