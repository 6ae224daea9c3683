/*
 * Stand-in for the sticker layer library (com.xiaopo.flying.sticker), which no registry serves: a
 * small working replacement with the members this app calls.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * What a touch on an icon does to the selected sticker: while the finger moves and when it lifts.
 */
public interface StickerIconEvent {

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
