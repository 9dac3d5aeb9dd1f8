// Stand-in for the Tencent call demo's "basic" module: keeps the current UserModel in memory.
package com.tencent.liteav.basic;

public class UserModelManager {
    private static final UserModelManager INSTANCE = new UserModelManager();
    private UserModel userModel;

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserModel getUserModel() {
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

    public synchronized void setUserModel(UserModel model) {
        userModel = model;
    }
}
