/*
 * Contract for one sticker cell: bound with a sticker value and position, it reports clicks to its
 * listeners with the same pair.
 */
package com.quaterel.mecca.photo.frame.view.screen.browse_sticker;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface StickerItemView extends ObservableViewMvc<StickerItemView.Listener> {

    interface Listener {
        void onStickerItemClicked(int sticker, int position);
    }

    void bindSticker(int sticker, int position);
}
