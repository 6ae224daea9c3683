/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable mDrawable;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        mDrawable.draw(canvas);
    }
}
