/*
 * Application singleton that sets up shared libraries at process start, keeps a list of opened
 * activities so they can be closed together, and holds a small push-binding state. onCreate stores
 * the instance first, so getInstance works for everything that runs later. It then initialises the
 * utilities, Hawk storage, the image loader and the chat preferences. initSDK, which starts the
 * chat client and a foreground service, runs here only when the first-run flag is false. The push
 * methods only track an on flag and one bound user id.
 */
package com.welmeza.any.anyordergoods;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.hawk.Hawk;
import com.welmeza.any.anyordergoods.jchat.database.UserEntry;
import com.welmeza.any.anyordergoods.jchat.util.SharePreferenceManager;
import com.welmeza.any.anyordergoods.service.UserBehaviorService;
import com.welmeza.any.anyordergoods.tools.MySharePreferences;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

public class FxnzApplication extends Application {
    private static FxnzApplication instance;
    /** 当前聊天账号 */
    public static String currentUserNick;
    /** 已收到、尚未处理的加好友邀请（用户名） */
    public static List<String> forAddFriend = new ArrayList<>();

    /**
     * Holds strong references to every registered activity; entries leave the list only through
     * exitActivity.
     */
    private final List<Activity> activities = new ArrayList<>();
    private boolean pushOn;
    private String pushUserId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Hawk.init(this).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SharePreferenceManager.init(this, "JChat_configs");
        // 第三方SDK在用户同意隐私声明后才初始化（首次运行由 LoginActivity 调用 initSDK）
        if (!new MySharePreferences(this).getFirstRun()) {
            initSDK();
        }
    }

    public static FxnzApplication getInstance() {
        return instance;
    }

    public void initSDK() {
        JMessageClient.init(this);
        // ContextCompat calls startForegroundService on Android 8.0 and later and startService on
        // earlier versions.
        ContextCompat.startForegroundService(this, new Intent(this, UserBehaviorService.class));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 关闭登记过的全部页面 */
    public void exitActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than while iterating, which would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    /** 当前登录的聊天用户在本地库中的记录 */
    public static UserEntry getUserEntry() {
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Returns null when the chat client has no logged-in user.
        return myInfo == null ? null : UserEntry.getUser(myInfo.getUserName(), myInfo.getAppKey());
    }

    /** 推送：只记录绑定的账号，推送服务本身不在此构建中 */
    public void initPush() {
        pushOn = true;
    }

    public void bindUserID(String userId) {
        // Ignored unless initPush ran first, so a bind before initPush is lost.
        if (pushOn) {
            pushUserId = userId;
        }
    }

    public void unBindUserID(String userId) {
        // Clears the binding only when the given id matches the bound one; a null or different id
        // leaves it in place.
        if (userId != null && userId.equals(pushUserId)) {
            pushUserId = null;
        }
    }

    public void unInitPush() {
        pushOn = false;
        pushUserId = null;
    }
}
