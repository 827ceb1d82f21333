/*
 * Carries a category's id, name, tagline and messages, and flattens them into a Parcel and back so
 * a whole category can travel in fragment arguments. writeToParcel and the private Parcel
 * constructor must keep the same field order.
 */
package com.message.catalog.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A category of messages with its name and tagline.
 */
public class Category implements Parcelable {

    private int id;
    private String textCategory;
    private String textLine;
    private List<Subcategory> subcategory;

    public Category(int id, String textCategory, String textLine, List<Subcategory> subcategory) {
        this.id = id;
        this.textCategory = textCategory;
        this.textLine = textLine;
        this.subcategory = subcategory;
    }

    /**
     * Only the Creator below calls this. It reads the fields in exactly the order writeToParcel
     * writes them: an int, two strings, then the typed list.
     */
    private Category(Parcel in) {
        id = in.readInt();
        textCategory = in.readString();
        textLine = in.readString();
        subcategory = in.createTypedArrayList(Subcategory.CREATOR);
    }

    public String getTextCategory() {
        return textCategory;
    }

    public String getTextLine() {
        return textLine;
    }

    /**
     * Hands back the list held, an ArrayList whether built by Gson, a parcel or the bookmarks.
     */
    public List<Subcategory> getSubcategory() {
        return subcategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(textCategory);
        dest.writeString(textLine);
        // A null message list is written as a length of -1, and createTypedArrayList reads it back
        // as null rather than as an empty list.
        dest.writeTypedList(subcategory);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
