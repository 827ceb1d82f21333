/*
 * Defines the favorites table and turns a Subcategory into a row for it; MsgDatabase uses its
 * table name and row builder.
 */
package com.message.catalog.database;

import android.content.ContentValues;

import com.message.catalog.data.Subcategory;

public class FavViewedTable {

    /**
     * The key on subcategory and category id lets each message be stored once; insertFavDetail
     * ignores a repeat.
     */
    public static final String CREATE_STATEMENT = "CREATE TABLE IF NOT EXISTS fav_msg "
            + "(category_id INTEGER, subcategory_id INTEGER, subcategory_name TEXT,  PRIMARY KEY ( subcategory_id,category_id))";

    public static final String DROP_STATEMENT = "DROP TABLE IF EXISTS fav_msg";

    public static final String TABLE_NAME = "fav_msg";

    public static final String COL_CATEGORY_ID = "category_id";
    public static final String COL_SUBCATEGORY_ID = "subcategory_id";
    public static final String COL_SUBCATEGORY_NAME = "subcategory_name";


    /**
     * Builds a row from the message's parent id, its own id and its text.
     */
    public static ContentValues getContentValues(Subcategory favMsg) {
        ContentValues cv = new ContentValues();
        cv.put(COL_CATEGORY_ID, favMsg.getParentId());
        cv.put(COL_SUBCATEGORY_ID, favMsg.getId());
        cv.put(COL_SUBCATEGORY_NAME, favMsg.getMessageText());
        return cv;
    }
}
