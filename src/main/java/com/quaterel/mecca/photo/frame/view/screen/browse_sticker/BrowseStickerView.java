/*
 * Contract for the sticker picker: binds an array of sticker ints and reports the tapped sticker
 * with its position.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_sticker;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface BrowseStickerView extends ObservableViewMvc<BrowseStickerView.Listener> {

    interface Listener {
        void onStickerItemClicked(int sticker, int position);
    }

    void bindStickers(int[] sticker);
}
