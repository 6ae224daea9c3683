/*
 * Abstract sticker-browser adapter on InfiniteRecyclerViewAdapter: the constructors forward the
 * context and the optional isInfinite flag, and subclasses must accept stickers as an int array.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.stickers;

import android.content.Context;

import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;

public abstract class BrowseStickersAdapter extends InfiniteRecyclerViewAdapter {

    public BrowseStickersAdapter(Context context) {
        super(context);
    }

    public BrowseStickersAdapter(Context context, boolean isInfinite) {
        super(context, isInfinite);
    }

    public abstract void setStickers(int[] stickerList);
}
