// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): login state and user profiles, kept in memory
// (no IM server). Callbacks come on the main thread, as the SDK delivers them.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Used by TUILogin. A user id and signature must be given; else 6206 (signature not valid: log in again). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            main.post(() -> callback.onError(6206, "userSig is empty or not valid"));
            return;
        }
        loginUser = userID;
        main.post(callback::onSuccess);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            main.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = profiles.get(id);
            list.add(info != null ? info : new V2TIMUserFullInfo());
        }
        main.post(() -> callback.onSuccess(list));
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            main.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        profiles.put(loginUser, info);
        main.post(callback::onSuccess);
    }
}
