// Stand-in for the Tencent call demo's "basic" module: keeps the signed-in call user in the app's preferences,
// so that it outlives a restart as the module's does.
package com.tencent.liteav.basic;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

public class UserModelManager {
    private static final UserModelManager INSTANCE = new UserModelManager();

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("per_user_model", Context.MODE_PRIVATE);
    }

    public synchronized UserModel getUserModel() {
        UserModel model = new Gson().fromJson(preferences().getString("user_model", "{}"), UserModel.class);
        return model != null ? model : new UserModel();
    }

    public synchronized void setUserModel(UserModel model) {
        preferences().edit().putString("user_model", new Gson().toJson(model)).apply();
    }
}
