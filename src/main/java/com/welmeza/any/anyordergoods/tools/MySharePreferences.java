/*
 * Wraps Android SharedPreferences so screens can read and write login details, unread-message
 * counters, billing state, first-launch flags, registration form values, chat cache entries and a
 * few settings. Each method opens its named preferences file from the stored Context on every
 * call, so this object keeps no copies of the values itself. Most account data shares the file
 * named by the userInfo field, which is why clearAccountInfo also wipes the registration,
 * chat-cache, isopen and no-disturb entries. Some methods write with commit, which blocks until
 * the disk write finishes, while others use apply, which updates memory at once and writes in the
 * background.
 */
package com.welmeza.any.anyordergoods.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmeza.any.anyordergoods.been.UserInfo;
import com.welmeza.any.anyordergoods.been.UserState;
import com.welmeza.any.anyordergoods.model.UserChargeState;
import com.welmeza.any.anyordergoods.model.UserInfoData;

public class MySharePreferences {
    /**
     * Used only to open preferences files; it is held for the life of this object.
     */
    private Context mContext;
    /**
     * Name of the preferences file shared by the account, session, registration and chat-cache
     * entries; it is a file name, not a key.
     */
    private String userInfo = "userInfo";
    /**
     * Key for the user id; saveUserInfo and getUserId use the same literal "userId", so all three
     * paths touch one entry.
     */
    private String mUserId = "userId";
    private String users = "users";


    public MySharePreferences(Context context) {
        mContext = context;
    }

    /**
     * 存储用户ID
     */
    private void savePreference(String userId) {
        // Writes only the id; the other account keys in the file are left as they are.
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(mUserId, userId);
        editor.commit();
    }

    /**
     * 读取用户信息
     */

    public UserInfoData getAccountInfo() {
        UserInfoData userInfoData = null;
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);

        // A new object is returned on every call, even when nothing was saved: a missing name or
        // password comes back as null and auto-login as false. After clearPassword the password
        // comes back as "" rather than null.
        userInfoData = new UserInfoData();
        userInfoData.setUserName(shared.getString("key", null));
        userInfoData.setPassword(shared.getString("password", null));
        userInfoData.setAutoLogin(shared.getBoolean("isAutoLogin", false));
        return userInfoData;
    }

    /**
     * 保存用户信息
     */

    public void saveAccountInfo(String key, String password) {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("key", key);
        editor.putString("password", password);
        // Saving credentials also turns auto-login on; exitLogin is what turns it back off.
        editor.putBoolean("isAutoLogin", true);
        editor.commit();
    }

    public String getAccountName() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        // Reads the login key written by saveAccountInfo, not the contact name that saveUserInfo
        // stores under "username".
        return shared.getString("key", null);
    }

    /**
     * 清空密码
     */

    public void clearPassword() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Blanks the entries instead of removing them, so readers get "" and not their null
        // default.
        editor.putString("password", "");
        editor.putString("sessionId", "");
        editor.commit();
    }

    /**
     * 读取用户名称
     **/
    public String getUserName() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        // Returns the contact name written by saveUserInfo, or null if it was never saved.
        return shared.getString("username", null);
    }

    /**
     * 存储用户信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferences shared = mContext.getSharedPreferences(this.userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("username", userInfo.getContactName());
        editor.putString("areaCode", userInfo.getAreaCode());
        // Same entry that getUserId reads and savePreference writes.
        editor.putString("userId", userInfo.getId());
        editor.commit();
    }

    /*
     * 获得用户信息*/
    public UserInfo getUserInfo1() {
        UserInfo userInfo = null;
        SharedPreferences shared = mContext.getSharedPreferences(this.userInfo, mContext.MODE_PRIVATE);

        // Only the login name and area code are filled from storage; other UserInfo fields keep
        // whatever the new object starts with.
        userInfo = new UserInfo();
        userInfo.setLoginName(shared.getString("loginName", null));
        userInfo.setAreaCode(shared.getString("areaCode", null));
        return userInfo;
    }

    /**
     * 读取userId
     */
    public String getUserId() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        return shared.getString("userId", null);
    }

    /**
     * 清除账户信息
     */
    public void clearAccountInfo() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Removes every key in the userInfo file, not just the credentials; the newsInfo,
        // userChargeState, share, privacyInfo, openPermission and convenience files are left
        // untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存消息数量
     */
    public void saveMessage(int status, int cnt) {
        // Counters live in their own "newsInfo" file: one key per status plus one running total.
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        int count1 = shared.getInt("messageCount_" + status, 0);
        int count2 = shared.getInt("messageCount", 0);

        // Negative stored counts, which reduceMessage can leave behind, are treated as 0 before
        // adding. Example: messageCount_2 = -1, messageCount = 4, cnt = 3 stores 3 and 7.
        if (count1 < 0)
            count1 = 0;
        if (count2 < 0)
            count2 = 0;
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("messageCount_" + status, count1 + cnt);
        editor.putInt("messageCount", count2 + cnt);
        editor.commit();
    }

    /**
     * 获取通知条数
     */
    public int getMessage(int status) {
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        // Returns 0 when the status has never been saved.
        return shared.getInt("messageCount_" + status, 0);
    }

    public int getMessage() {
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        return shared.getInt("messageCount", 0);
    }

    public void removeMessage(int status) {
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Resets only this status; the total keeps counting its messages until removeMessage() or
        // reduceMessage lowers it.
        editor.putInt("messageCount_" + status, 0);
        editor.commit();

    }

    public void reduceMessage(int status) {
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        int count1 = shared.getInt("messageCount_" + status, 0);
        int count2 = shared.getInt("messageCount", 0);

        SharedPreferences.Editor editor = shared.edit();
        // Both counters drop by one with no lower bound, so calling this at 0 stores -1;
        // saveMessage later raises such a value to 0 before adding.
        editor.putInt("messageCount_" + status, count1 - 1);
        editor.putInt("messageCount", count2 - 1);
        editor.commit();

    }

    /**
     * 删除通知条数
     */
    public void removeMessage() {
        SharedPreferences shared = mContext.getSharedPreferences("newsInfo", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Resets only the total; the per-status counters stay as they were.
        editor.putInt("messageCount", 0);
        editor.commit();

    }

    /**
     * 计费状态的保存和获取
     */
    public void saveChargeState(String username, UserState mChargeInfo) {
        SharedPreferences shared = mContext.getSharedPreferences("userChargeState", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Keys are prefixed with the username, as in "<username>_residueDay", so several accounts'
        // billing states can sit in one file.
        editor.putInt(username + "_residueDay", mChargeInfo.getResidueDay());
        editor.putBoolean(username + "_OverDueStatus", mChargeInfo.isOverDueStatus());
        editor.putInt(username + "_OverDueType", mChargeInfo.getOverDueType());
        // Whatever getPrice returns is stored in its string form, because getChartState reads the
        // price back as a string.
        editor.putString(username + "_price", mChargeInfo.getPrice() + "");
        editor.commit();
    }

    public UserChargeState getChartState(String username) {
        UserChargeState userChargeState = new UserChargeState();
        SharedPreferences shared = mContext.getSharedPreferences("userChargeState", mContext.MODE_PRIVATE);
        userChargeState.setResidueDay(shared.getInt(username + "_residueDay", 0));
        userChargeState.setOverDueStatus(shared.getBoolean(username + "_OverDueStatus", false));
        userChargeState.setOverDueType(shared.getInt(username + "_OverDueType", 0));
        // For a username with nothing saved, the result is 0 days, not overdue, type 0 and price
        // "200".
        userChargeState.setPrice(shared.getString(username + "_price", "200"));
        return userChargeState;
    }

    /**
     * 是否第一次启动
     */
    public void saveFirstRun() {
        SharedPreferences shared = mContext.getSharedPreferences("share", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        boolean isFirstRun = shared.getBoolean("isFirstRun", true);

        // The flag goes from its default of true to false and never back, so getFirstRun is true
        // only before the first call here.
        editor.putBoolean("isFirstRun", false);
        editor.commit();
    }

    public boolean getFirstRun() {
        SharedPreferences shared = mContext.getSharedPreferences("share", mContext.MODE_PRIVATE);
        return shared.getBoolean("isFirstRun", true);
    }


    private static final String REGISTER_NAME = "register_name";

    private static final String REGISTER_PASS = "register_pass";

    private static final String KEY_CACHED_USERNAME = "jchat_cached_username";

    private static final String KEY_CACHED_AVATAR_PATH = "jchat_cached_avatar_path";

    //注册时页面保存用户名
    public void setRegisterName(String name) {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            // apply makes the value readable at once, while the disk write happens in the
            // background.
            sp.edit().putString(REGISTER_NAME, name).apply();
        }
    }

    public String getRegistrName() {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            return sp.getString(REGISTER_NAME, null);
        }
        return null;
    }

    //注册时界面保存密码
    public void setRegistePass(String pass) {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putString(REGISTER_PASS, pass).apply();
        }
    }

    public String getRegistrPass() {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            return sp.getString(REGISTER_PASS, null);
        }
        return null;
    }

    //存储 isopen 标记
    public void setIsOpen(boolean isShow) {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            // getIsOpen returns false until this has been called.
            sp.edit().putBoolean("isopen", isShow).apply();
        }
    }

    public boolean getIsOpen() {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            return sp.getBoolean("isopen", false);
        }
        return false;
    }

    //设置缓存的聊天用户名
    public void setCachedUsername(String name) {
        // Chat cache entries share the userInfo file, so clearAccountInfo erases them too.
        mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE).edit()
                .putString(KEY_CACHED_USERNAME, name).apply();
    }

    //获取缓存的聊天用户名
    public String getCachedUsername() {
        return mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE)
                .getString(KEY_CACHED_USERNAME, null);
    }

    public void setCachedAvatarPath(String path) {
        mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE).edit()
                .putString(KEY_CACHED_AVATAR_PATH, path).apply();
    }

    public String getCachedAvatarPath() {
        return mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE)
                .getString(KEY_CACHED_AVATAR_PATH, null);
    }

    private static final String NO_DISTURB = "no_disturb";

    public void setShowCheck(boolean isShow) {
        // Stored under "no_disturb"; getShowCheck reads the same key and defaults to false.
        mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE).edit()
                .putBoolean(NO_DISTURB, isShow).apply();
    }

    public boolean getShowCheck() {
        SharedPreferences sp = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        if (sp != null) {
            return sp.getBoolean(NO_DISTURB, false);
        }
        return false;
    }

    /**
     * 保存用户密码
     */
    public void saveAccountPassword(String password) {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Changes only the password; the name and auto-login flag keep their values.
        editor.putString("password", password);
        editor.commit();
    }

    /**
     * 保存隐私政策状况
     */
    public void savePrivacy(String privacy) {
        SharedPreferences shared = mContext.getSharedPreferences("privacyInfo", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("privacy", privacy);
        editor.commit();
    }

    /**
     * 读取隐私政策状况
     */
    public String getPrivacy() {
        SharedPreferences shared = mContext.getSharedPreferences("privacyInfo", mContext.MODE_PRIVATE);
        // Returns "" when nothing has been saved yet.
        return shared.getString("privacy", "");
    }

    /**
     * 是否第一次启动
     */
    public void savePermissionFirstRun() {
        // Uses the "openPermission" file, separate from "share", so this flag and the one from
        // saveFirstRun change independently.
        SharedPreferences shared = mContext.getSharedPreferences("openPermission", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        boolean isFirstRun = shared.getBoolean("isFirstRun", true);

        editor.putBoolean("isFirstRun", false);
        editor.commit();
    }

    public boolean getPermissionFirstRun() {
        SharedPreferences shared = mContext.getSharedPreferences("openPermission", mContext.MODE_PRIVATE);
        return shared.getBoolean("isFirstRun", true);
    }

    /**
     * 退出登录
     */
    public void exitLogin() {
        SharedPreferences shared = mContext.getSharedPreferences(userInfo, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Name and password stay stored, so getAccountInfo still returns them, now with auto-login
        // false.
        editor.putBoolean("isAutoLogin", false);
        editor.putString("sessionId", "");
        editor.commit();
    }

    //保存充值页面手机号
    public void saveRechargePhone(String phone) {
        // The "convenience" file is separate from userInfo, so this number survives
        // clearAccountInfo; getRechargePhone returns "" if it was never set.
        SharedPreferences shared = mContext.getSharedPreferences("convenience", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public String getRechargePhone() {
        SharedPreferences shared = mContext.getSharedPreferences("convenience", mContext.MODE_PRIVATE);
        return shared.getString("phone", "");
    }
}
