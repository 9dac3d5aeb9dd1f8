/*
 * Opens the statistics database and creates its one table from the StatisticsHelper statement the
 * first time the file is made.
 */
package com.welmeza.any.anyordergoods.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 统计数据库（Statistics_Table）
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "statistics.db";

    public MyDatabaseHelper(Context context) {
        // Version 1 with no cursor factory; onCreate runs only when the database file does not
        // exist yet.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StatisticsHelper.sql_StatisticsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
