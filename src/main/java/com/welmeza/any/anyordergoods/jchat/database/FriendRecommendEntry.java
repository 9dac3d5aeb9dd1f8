/*
 * Stores friend invitations in friend_recommends with the same pattern as the friends table.
 * Lookup is by owner, username and app key, and save inserts on the first call and updates by row
 * id later. Besides the profile fields, each entry keeps the invitation reason, the state text and
 * an int button state.
 */
package com.welmeza.any.anyordergoods.jchat.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 好友邀请（表 friend_recommends）：state 为 FriendInvitation 的值
 */
public class FriendRecommendEntry {
    /**
     * -1 means not stored yet, and it selects the insert branch in save.
     */
    public long id = -1;
    public long uid;
    public String username;
    public String noteName;
    public String nickName;
    public String appKey;
    public String avatar;
    public String displayName;
    public String reason;
    public String state;
    public UserEntry user;
    /**
     * Saved in the btn_state column as an int; callers choose the values and nothing checks them
     * here.
     */
    public int btnState;

    public FriendRecommendEntry(long uid, String username, String noteName, String nickName, String appKey,
                                String avatar, String displayName, String reason, String state, UserEntry user,
                                int btnState) {
        this.uid = uid;
        this.username = username;
        this.noteName = noteName;
        this.nickName = nickName;
        this.appKey = appKey;
        this.avatar = avatar;
        this.displayName = displayName;
        this.reason = reason;
        this.state = state;
        this.user = user;
        this.btnState = btnState;
    }

    public static FriendRecommendEntry getEntry(UserEntry user, String username, String appKey) {
        // Indexes follow this projection: 0 id, 1 uid, 6 reason, 7 state, and 8 btn_state, which
        // is read with getInt.
        Cursor c = UserEntry.db().query("friend_recommends", new String[]{"id", "uid", "note_name", "nick_name",
                        "avatar", "display_name", "reason", "state", "btn_state"}, "owner=? AND username=? AND appkey=?",
                new String[]{String.valueOf(user.id), username, appKey}, null, null, null);
        try {
            // Returns null when the owner has no invitation from that username and app key.
            if (!c.moveToFirst()) {
                return null;
            }
            FriendRecommendEntry entry = new FriendRecommendEntry(c.getLong(1), username, c.getString(2),
                    c.getString(3), appKey, c.getString(4), c.getString(5), c.getString(6), c.getString(7), user,
                    c.getInt(8));
            entry.id = c.getLong(0);
            return entry;
        } finally {
            c.close();
        }
    }

    public void save() {
        ContentValues values = new ContentValues();
        // owner holds user.id, so the user should be saved first; otherwise the row is stored
        // under -1.
        values.put("owner", user.id);
        values.put("uid", uid);
        values.put("username", username);
        values.put("appkey", appKey);
        values.put("note_name", noteName);
        values.put("nick_name", nickName);
        values.put("avatar", avatar);
        values.put("display_name", displayName);
        values.put("reason", reason);
        values.put("state", state);
        values.put("btn_state", btnState);
        // The first save inserts and keeps the returned id (-1 on error). Later saves overwrite
        // every column of that row, including state and btn_state.
        if (id < 0) {
            id = UserEntry.db().insert("friend_recommends", null, values);
        } else {
            UserEntry.db().update("friend_recommends", values, "id=?", new String[]{String.valueOf(id)});
        }
    }
}
