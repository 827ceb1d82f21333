/*
 * Wraps the favorites SQLite database behind one shared instance, with add, remove, list and
 * membership checks for messages. Every method opens the database through MsgDatabaseOpenHelper,
 * which creates the table on first use. Each write runs inside a transaction that is marked
 * successful before it ends, so every insert or delete commits on its own.
 */
package com.message.catalog.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.message.catalog.data.Subcategory;

import java.util.ArrayList;
import java.util.List;

public class MsgDatabase {

    private MsgDatabaseOpenHelper mDbHelper;
    /**
     * Created on the first getInstance call; later calls return it whatever context they pass.
     */
    private static MsgDatabase sInstance = null;

    private MsgDatabase(Context context) {
        mDbHelper = new MsgDatabaseOpenHelper(context);
    }

    public static MsgDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MsgDatabase(context);
        }
        return sInstance;
    }

    public void deleteItem(String categoryId, String subcategoryId) {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete(FavViewedTable.TABLE_NAME, "category_id = ? AND subcategory_id = ?", new String[] {categoryId, subcategoryId});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void insertFavDetail(Subcategory favMsg) {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = FavViewedTable.getContentValues(favMsg);
        // CONFLICT_IGNORE skips a row whose key already exists instead of failing.
        db.insertWithOnConflict(FavViewedTable.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns favorites ordered by category id; an empty table gives an empty list.
     */
    public List<Subcategory> fetchMsgDetail() {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String query = "SELECT * FROM " + FavViewedTable.TABLE_NAME + " ORDER BY category_id";
        final Cursor results = db.rawQuery(query, null);

        final ArrayList<Subcategory> favorites = new ArrayList<Subcategory>();

        if (results.moveToFirst()) {
            do {
                favorites.add(new Subcategory(results));
            } while (results.moveToNext());
        }
        results.close();
        return favorites;
    }

    /**
     * Returns 1 if any row has the message's parent id and id, and 0 otherwise.
     */
    public int exist(Subcategory favMsg) {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int result = 0;
        String query = "SELECT * FROM " + FavViewedTable.TABLE_NAME + " where category_id="+favMsg.getParentId()+" AND subcategory_id="+favMsg.getId();
        final Cursor results = db.rawQuery(query, null);

        // The loop only flags a match; the row contents are not read.
        if (results.moveToFirst()) {
            do {
                result=1;
            } while (results.moveToNext());
        }

        if (results != null) {
                results.close();
        }

        return result;
    }
}
