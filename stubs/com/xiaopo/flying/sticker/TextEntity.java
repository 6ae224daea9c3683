/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text of a text sticker and the font resource it is drawn in.
 */
public class TextEntity implements Parcelable {

    private String mText;
    private int mFontId;

    public TextEntity() {
    }

    protected TextEntity(Parcel in) {
        mText = in.readString();
        mFontId = in.readInt();
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getFontId() {
        return mFontId;
    }

    public void setFontId(int fontId) {
        mFontId = fontId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeInt(mFontId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextEntity> CREATOR = new Creator<TextEntity>() {
        @Override
        public TextEntity createFromParcel(Parcel in) {
            return new TextEntity(in);
        }

        @Override
        public TextEntity[] newArray(int size) {
            return new TextEntity[size];
        }
    };
}
