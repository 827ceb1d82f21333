/*
 * Holds one message's own id, its category id and its text. It is built either from a bookmark
 * table row or from a Parcel, and both paths carry the same three fields in the same order.
 */
package com.message.catalog.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.message.catalog.database.FavViewedTable;

/**
 * One message of a category, read from the assets or from a bookmark row.
 */
public class Subcategory implements Parcelable {

    private Integer id;
    private Integer parentId;
    private String messageText;

    public Subcategory(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column,
        // and the cursor must already sit on a row before this is called.
        id = cursor.getInt(cursor.getColumnIndexOrThrow(FavViewedTable.COL_SUBCATEGORY_ID));
        parentId = cursor.getInt(cursor.getColumnIndexOrThrow(FavViewedTable.COL_CATEGORY_ID));
        messageText = cursor.getString(cursor.getColumnIndexOrThrow(FavViewedTable.COL_SUBCATEGORY_NAME));
    }

    /**
     * Reached only through CREATOR; it reads back the int, int, string order that writeToParcel
     * uses.
     */
    private Subcategory(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        messageText = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getMessageText() {
        return messageText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes the Integer ids, so both must be non-null before a Subcategory is
        // parceled.
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(messageText);
    }

    public static final Creator<Subcategory> CREATOR = new Creator<Subcategory>() {
        @Override
        public Subcategory createFromParcel(Parcel in) {
            return new Subcategory(in);
        }

        @Override
        public Subcategory[] newArray(int size) {
            return new Subcategory[size];
        }
    };
}
