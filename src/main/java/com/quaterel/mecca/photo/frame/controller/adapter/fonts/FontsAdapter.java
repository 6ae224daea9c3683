/*
 * Abstract font-list adapter built on InfiniteRecyclerViewAdapter: both constructors forward to
 * the base, and subclasses must accept a list of integer font ids through setFonts.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.fonts;

import android.content.Context;

import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class FontsAdapter extends InfiniteRecyclerViewAdapter {

    public FontsAdapter(Context context) {
        super(context);
    }

    public FontsAdapter(Context context, boolean isInfinite) {
        super(context, isInfinite);
    }

    public abstract void setFonts(List<Integer> fonts);
}
