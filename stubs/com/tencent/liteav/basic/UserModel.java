// Stand-in for the Tencent call demo's "basic" module: the signed-in video-call user.
package com.tencent.liteav.basic;

public class UserModel {
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
}
