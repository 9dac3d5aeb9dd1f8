/*
 * Stores user behavior records in a SQLite table keyed by user name and reads them back as
 * BehaviorData objects. The constructor builds a MyDatabaseHelper and obtains a DatabaseManager
 * from it. insertData and queryAllData open and release the database through that manager, while
 * updateData and deleteData open a writable database straight from the helper and close it
 * themselves. Failures in insert and query are only logged, so callers never see an exception from
 * those two methods.
 */
package com.welmeza.any.anyordergoods.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welmeza.any.anyordergoods.model.BehaviorData;

import java.util.ArrayList;
import java.util.List;

public class StatisticsHelper {

    /**
     * 数据表
     */
    private static final String TABLE_NAME = "Statistics_Table";
    /**
     * ID
     */
    private final String ID = "id";
    /**
     * 用户名
     */
    private final String COLUMN_USERNAME = "userName";
    /**
     * tid
     */
    private final String COLUMN_TID = "tid";

    /**
     * fid
     */
    private final String COLUMN_FID = "fid";
    /**
     * 操作描述
     */
    private final String COLUMN_OPERATIONDESCRIPTION = "operationDescription";
    private final String COLUMN_UID = "uid";

    private final String COLUMN_BD = "bd";
    private final String COLUMN_ED = "ed";
    private MyDatabaseHelper dbhelper;
    private DatabaseManager mDatabaseManager;
    /**
     * 创建统计表
     */
    public static String sql_StatisticsTable = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + "id TEXT PRIMARY KEY,"
            + "userName TEXT, tid TEXT, fid TEXT,operationDescription TEXT,uid TEXT, bd TEXT,ed TEXT )";


    /**
     * 设置Helper
     *
     * @param context
     */
    public StatisticsHelper(Context context) {

        // Fields start null in a new object, so this check always passes and each StatisticsHelper
        // builds its own MyDatabaseHelper.
        if (dbhelper == null) {
            dbhelper = new MyDatabaseHelper(context);
        }
        // The manager obtained here is the one that insertData and queryAllData open through and
        // release with closeDatabase.
        mDatabaseManager = DatabaseManager.getInstance(dbhelper);

    }

    /**
     * 插入数据
     *
     * @param userName 用户
     * @param data     数据
     */
    public void insertData(String userName, BehaviorData data) {
        SQLiteDatabase sqLiteDatabase = mDatabaseManager.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("userName", userName);
            values.put("tid", data.getTid());
            values.put("fid", data.getFid());
            values.put("uid", data.getUid());
            values.put("operationDescription", data.getOperationDescription());
            values.put("bd", data.getBd());
            values.put("ed", data.getEd());
            // The id column is never put, so it is stored as NULL. SQLite treats NULL primary-key
            // values as distinct, so each call appends a new row rather than replacing an existing
            // one.
            sqLiteDatabase.replace(TABLE_NAME, null, values);
        } catch (Exception e) {
            // The failure is swallowed, but the finally block still releases the database through
            // the manager.
            Log.e("sqlitdata", "isExistTabValus  error");
        } finally {
            mDatabaseManager.closeDatabase();
        }
    }

    /**
     * 查询数据
     *
     * @return
     */
    public List<BehaviorData> queryAllData(String userName) {
        SQLiteDatabase sqLiteDatabase = mDatabaseManager.getReadableDatabase();
        List<BehaviorData> list = new ArrayList<BehaviorData>();
        Cursor cursor = null;
        try {

            // String.valueOf turns a null userName into the text "null", so a null argument
            // matches only rows whose stored name is that literal string.
            cursor = sqLiteDatabase.query(TABLE_NAME, null, COLUMN_USERNAME + "=?", new String[]{String.valueOf(userName)}, null, null, null);
            while (cursor.moveToNext()) {
                BehaviorData data = new BehaviorData();

                String userNames = cursor.getString(cursor.getColumnIndex(COLUMN_USERNAME));
                // getColumnIndex returns -1 for a missing column and getString(-1) then throws.
                // That exception lands in the catch below and ends the loop early.
                data.setUid(cursor.getString(cursor.getColumnIndex(COLUMN_UID)));
                data.setTid(cursor.getString(cursor.getColumnIndex(COLUMN_TID)));
                data.setFid(cursor.getString(cursor.getColumnIndex(COLUMN_FID)));
                data.setOperationDescription(cursor.getString(cursor.getColumnIndex(COLUMN_OPERATIONDESCRIPTION)));
                data.setBd(cursor.getString(cursor.getColumnIndex(COLUMN_BD)));
                data.setEd(cursor.getString(cursor.getColumnIndex(COLUMN_ED)));
                list.add(data);

            }
        } catch (Exception e) {
            // After an error the method still returns whatever rows were added before it, possibly
            // an empty list.
            Log.e("sqlitdata", "isExistTabValus  error");
        } finally {
            // The cursor is still null when query itself threw, so it is only closed if it was
            // created.
            if (cursor != null) {
                cursor.close();
            }
            mDatabaseManager.closeDatabase();
        }
        // Never null: an empty list means no matching rows or an early failure.
        return list;
    }

    /**
     * 更新数据
     */
    public void updateData() {
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_UID, "I'm here!");
        try {
            sqLiteDatabase.update(TABLE_NAME, values, "productName=?",
                    new String[]{"A"});
        } finally {
            // Closed directly rather than through mDatabaseManager, unlike insertData and
            // queryAllData.
            sqLiteDatabase.close();
        }
    }

    /**
     * 删除数据
     */
    public void deleteData(String userName) {
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        try {
            // Removes every row stored for this user name. For a non-null name, these are the same
            // rows that queryAllData returns.
            sqLiteDatabase.delete(TABLE_NAME, COLUMN_USERNAME + "=?",
                    new String[]{userName});
        } finally {
            sqLiteDatabase.close();
        }
    }

}
