/*
 * Opens ul_data.db at version 1 and creates the favorites table when the file is first made; the
 * upgrade hook does nothing, so the schema stays as it was first created.
 */
package com.message.catalog.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MsgDatabaseOpenHelper extends SQLiteOpenHelper {


    public static final String DB_NAME = "ul_data.db";
    public static final int DB_VERSION = 1;

    public MsgDatabaseOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(FavViewedTable.CREATE_STATEMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
