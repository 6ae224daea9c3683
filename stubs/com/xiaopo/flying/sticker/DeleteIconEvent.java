/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
