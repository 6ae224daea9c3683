/*
 * Holds one item of the frame or filter list: its index, drawable, name, type, lock state and
 * optional preview bitmap. Only the lock can change after construction.
 */
package com.quaterel.mecca.photo.frame.model.pojo;

import android.graphics.Bitmap;

/**
 * A list item of the frame and filter lists. Type 2 is a frame drawn from drawableId; type 4 is a
 * filter whose preview is the bitmap.
 */
public class Frame {

    /**
     * The index in the frame resource array, or the filter index FilterTask uses to pick a colour
     * matrix.
     */
    private final int id;
    private final int drawableId;
    private final String name;
    private final int type;
    private final Bitmap bitmap;
    /**
     * The only mutable field, so an unlock is applied to the same object the lists and
     * AppConstants hold.
     */
    private boolean locked;

    public Frame(int id, int drawableId, String name, int type, boolean locked, Bitmap bitmap) {
        this.id = id;
        this.drawableId = drawableId;
        this.name = name;
        this.type = type;
        this.locked = locked;
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
