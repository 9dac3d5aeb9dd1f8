/*
 * Holds the users table and the shared SQLite helper for all three chat tables. A user is found by
 * username and app key; save inserts it when id is -1 and updates it by id afterwards. db()
 * returns the writable database of one cached helper built on the application instance.
 * FriendEntry and FriendRecommendEntry use the same db() and put users.id into their owner
 * columns.
 */
package com.welmeza.any.anyordergoods.jchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmeza.any.anyordergoods.FxnzApplication;

/**
 * 本机登录过的聊天用户（表 users）
 */
public class UserEntry {
    public long id = -1;
    public String username;
    public String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    public static UserEntry getUser(String username, String appKey) {
        Cursor c = db().query("users", new String[]{"id"}, "username=? AND appkey=?",
                new String[]{username, appKey}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            UserEntry user = new UserEntry(username, appKey);
            user.id = c.getLong(0);
            return user;
        } finally {
            c.close();
        }
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("appkey", appKey);
        if (id < 0) {
            // Returns the new row id, or -1 on error, which leaves the entry unsaved.
            id = db().insert("users", null, values);
        } else {
            db().update("users", values, "id=?", new String[]{String.valueOf(id)});
        }
    }

    static SQLiteDatabase db() {
        // Every call passes through the synchronized Helper.get. The first getWritableDatabase
        // opens the file and runs onCreate if the file is new.
        return Helper.get(FxnzApplication.getInstance()).getWritableDatabase();
    }

    static class Helper extends SQLiteOpenHelper {
        private static Helper helper;
        private final Context app;

        private Helper(Context app) {
            // Version 1: onCreate runs once for a new file, and onUpgrade runs only after this
            // number is raised above the stored version.
            super(app, "jchat.db", null, 1);
            this.app = app;
        }

        static synchronized Helper get(Context app) {
            // A new helper is built only when none exists or a different context is passed. Since
            // db() always passes the application instance, one helper is normally kept.
            if (helper == null || helper.app != app) {
                helper = new Helper(app);
            }
            return helper;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The two tables below keep the owning user's id in owner, with no foreign key or
            // unique constraint.
            db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, appkey TEXT)");
            db.execSQL("CREATE TABLE friends (id INTEGER PRIMARY KEY AUTOINCREMENT, owner INTEGER, uid INTEGER, username TEXT,"
                    + " appkey TEXT, note_name TEXT, nick_name TEXT, avatar TEXT, display_name TEXT, letter TEXT)");
            db.execSQL("CREATE TABLE friend_recommends (id INTEGER PRIMARY KEY AUTOINCREMENT, owner INTEGER, uid INTEGER,"
                    + " username TEXT, appkey TEXT, note_name TEXT, nick_name TEXT, avatar TEXT, display_name TEXT,"
                    + " reason TEXT, state TEXT, btn_state INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
