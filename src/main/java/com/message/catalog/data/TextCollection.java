/*
 * Wraps a list of categories, the catalog or a group of bookmarks, so it can be passed as one
 * Parcelable. Its parcel holds nothing but that typed list.
 */
package com.message.catalog.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The categories of one asset file, or of the whole catalog once merged.
 */
public class TextCollection implements Parcelable {

    private List<Category> category;

    public TextCollection(List<Category> category) {
        this.category = category;
    }

    private TextCollection(Parcel in) {
        // Each category is rebuilt by Category.CREATOR, which in turn rebuilds its messages, so
        // this one call restores the whole tree.
        category = in.createTypedArrayList(Category.CREATOR);
    }

    public List<Category> getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(category);
    }

    public static final Creator<TextCollection> CREATOR = new Creator<TextCollection>() {
        @Override
        public TextCollection createFromParcel(Parcel in) {
            return new TextCollection(in);
        }

        @Override
        public TextCollection[] newArray(int size) {
            return new TextCollection[size];
        }
    };
}
