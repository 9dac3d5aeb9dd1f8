/*
 * Maps one row of the friends table to public fields and back. getFriend looks up a row by owner,
 * username and app key and returns an entry with its row id. save inserts while id is -1 and
 * updates by id afterwards, and delete removes the row by id. All access goes through
 * UserEntry.db(), and the owner column stores the given UserEntry's id.
 */
package com.welmeza.any.anyordergoods.jchat.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 本机用户的好友（表 friends）
 */
public class FriendEntry {
    /**
     * -1 marks an entry that is not stored yet; the first save replaces it with the new row id.
     */
    public long id = -1;
    public long uid;
    public String username;
    public String noteName;
    public String nickName;
    public String appKey;
    public String avatar;
    public String displayName;
    public String letter;
    public UserEntry user;

    public FriendEntry(long uid, String username, String noteName, String nickName, String appKey, String avatar,
                       String displayName, String letter, UserEntry user) {
        this.uid = uid;
        this.username = username;
        this.noteName = noteName;
        this.nickName = nickName;
        this.appKey = appKey;
        this.avatar = avatar;
        this.displayName = displayName;
        this.letter = letter;
        this.user = user;
    }

    public static FriendEntry getFriend(UserEntry user, String username, String appKey) {
        // The projection order fixes the cursor indexes used below: 0 id, 1 uid, 2 note_name, up
        // to 6 letter.
        Cursor c = UserEntry.db().query("friends", new String[]{"id", "uid", "note_name", "nick_name", "avatar",
                        "display_name", "letter"}, "owner=? AND username=? AND appkey=?",
                new String[]{String.valueOf(user.id), username, appKey}, null, null, null);
        try {
            // No matching row gives null; when several rows match, only the first is used.
            if (!c.moveToFirst()) {
                return null;
            }
            FriendEntry friend = new FriendEntry(c.getLong(1), username, c.getString(2), c.getString(3), appKey,
                    c.getString(4), c.getString(5), c.getString(6), user);
            friend.id = c.getLong(0);
            return friend;
        } finally {
            // The cursor is closed on every path, including the early null return.
            c.close();
        }
    }

    public void save() {
        ContentValues values = new ContentValues();
        // owner comes from user.id, so user must be non-null and should be saved first; otherwise
        // the row is stored under -1.
        values.put("owner", user.id);
        values.put("uid", uid);
        values.put("username", username);
        values.put("appkey", appKey);
        values.put("note_name", noteName);
        values.put("nick_name", nickName);
        values.put("avatar", avatar);
        values.put("display_name", displayName);
        values.put("letter", letter);
        if (id < 0) {
            // insert returns the new row id, or -1 on error. In that case id stays negative and
            // the next save inserts again.
            id = UserEntry.db().insert("friends", null, values);
        } else {
            UserEntry.db().update("friends", values, "id=?", new String[]{String.valueOf(id)});
        }
    }

    public void delete() {
        // While id is still -1 no row matches, so nothing is deleted.
        UserEntry.db().delete("friends", "id=?", new String[]{String.valueOf(id)});
    }
}
