/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at a corner of the selected sticker; a touch on it runs its event.
 */
public class BitmapStickerIcon {

    /**
     * The corners, in the order of Sticker.getMappedCorners.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTOM = 2;

    private final Drawable mDrawable;
    private final int mGravity;
    private StickerIconEvent mIconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        mDrawable = drawable;
        mGravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        mIconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return mIconEvent;
    }

    /**
     * x and y of this icon's centre: its corner of the sticker.
     */
    float[] getCentre(Sticker sticker) {
        float[] corners = sticker.getMappedCorners();
        return new float[]{corners[2 * mGravity], corners[2 * mGravity + 1]};
    }

    void draw(Canvas canvas, Sticker sticker, int radius) {
        float[] centre = getCentre(sticker);
        mDrawable.setBounds((int) centre[0] - radius, (int) centre[1] - radius, (int) centre[0] + radius, (int) centre[1] + radius);
        mDrawable.draw(canvas);
    }
}
