/*
 * Keeps a local SQLite record of searched goods names, one row per distinct name along with the
 * time it was last saved. Callers write through updateGoodsHistory, read through queryGoodsHistory
 * (newest first) and wipe everything with clearGoodsHistory. The table is created once in
 * onCreate. onUpgrade is empty, so raising VERSION would leave the existing table unchanged.
 */
package com.alvatix.xxgj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *@function:搜索商品记录
 */

public class SearchGoodsHistoryMgr extends SQLiteOpenHelper {

    private static final String DB_NAME = "history_data";
    private static final int VERSION = 1;

    private static final String TAB_GOODS = "goodsHistory";
    private static final String COL_NAME = "goodsName";
    private static final String COL_UPDATE_DATE = "updateDate";

    public SearchGoodsHistoryMgr(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making goodsName the primary key is what lets replace() overwrite a repeated name
        // instead of adding a second row. updateDate holds epoch milliseconds and is used only for
        // ordering.
        db.execSQL("CREATE TABLE "
                + TAB_GOODS + " ("
                + COL_NAME + " TEXT PRIMARY KEY ,"
                + COL_UPDATE_DATE + " INT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateGoodsHistory(String goodsName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(COL_NAME, goodsName);
            values.put(COL_UPDATE_DATE, System.currentTimeMillis());
            // replace() removes any row with the same name and inserts this one. Saving "milk"
            // twice therefore leaves a single row carrying the later timestamp, which moves it to
            // the top of the query.
            db.replace(TAB_GOODS, null, values);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearGoodsHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TAB_GOODS, null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<String> queryGoodsHistory() {
        List<String> goodsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Only the name column is read, ordered by updateDate descending so the latest search
        // comes first. An empty table gives back an empty list, not null.
        Cursor cursor = db.query(TAB_GOODS,
                new String[]{COL_NAME},
                null,
                null,
                null,
                null,
                COL_UPDATE_DATE + " desc");
        try {
            if (cursor.moveToFirst()) {
                do {
                    String goodsName = cursor.getString(cursor.getColumnIndex(COL_NAME));
                    goodsList.add(goodsName);
                } while (cursor.moveToNext());
            }

        } finally {
            cursor.close();
        }

        return goodsList;
    }
}
