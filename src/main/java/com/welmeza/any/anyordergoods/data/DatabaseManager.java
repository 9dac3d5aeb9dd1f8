/*
 * Shares one database connection among callers by counting opens. The first getReadableDatabase
 * opens it, each later call returns the same object, and closeDatabase closes it only when the
 * count falls back to zero. All three methods are synchronized, so the count and the shared handle
 * change together.
 */
package com.welmeza.any.anyordergoods.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * 共享一个数据库连接：打开计数，最后一个使用者关闭
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final MyDatabaseHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    private DatabaseManager(MyDatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * The helper passed on the first call is kept; the helper passed on later calls is not used.
     */
    public static synchronized DatabaseManager getInstance(MyDatabaseHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager(helper);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        // Count 0 to 1 opens the connection; for example three gets make the count 3 and all share
        // one handle. The helper's writable database is what is returned.
        if (openCounter++ == 0) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // Each close must pair with one earlier get; after three gets, only the third close closes
        // the handle.
        if (--openCounter == 0) {
            database.close();
        }
    }
}
