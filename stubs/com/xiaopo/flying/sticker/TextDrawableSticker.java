/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A sticker of drawn text that keeps what the text editor needs to edit it again.
 */
public class TextDrawableSticker extends DrawableSticker {

    private TextEntity mTextEntity;

    public TextDrawableSticker(Drawable drawable) {
        super(drawable);
    }

    public TextEntity getTextEntity() {
        return mTextEntity;
    }

    public void setTextEntity(TextEntity textEntity) {
        mTextEntity = textEntity;
    }
}
