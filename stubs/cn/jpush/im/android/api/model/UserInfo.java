// Stand-in for the JMessage IM SDK's user (cn.jpush.im.android.api.model.UserInfo), kept in memory.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
    public enum Field { nickname }

    private final long userID;
    private final String userName;
    private final String appKey;
    private String nickname = "";
    private String avatar;

    public UserInfo(long userID, String userName, String appKey) {
        this.userID = userID;
        this.userName = userName;
        this.appKey = appKey;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    /**
     * Always empty here; the JMessage SDK's UserInfo gives the note name the user set for this
     * friend.
     */
    public String getNotename() {
        return "";
    }

    public String getAvatar() {
        return avatar;
    }

    public File getAvatarFile() {
        return avatar == null ? null : new File(avatar);
    }
}
