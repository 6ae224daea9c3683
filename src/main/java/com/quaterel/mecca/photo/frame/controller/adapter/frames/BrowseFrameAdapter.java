/*
 * Abstract frame-browser adapter on InfiniteRecyclerViewAdapter: the constructors forward the
 * context and the optional isInfinite flag, and subclasses must accept a Frame list and answer
 * whether a position holds a premium item.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.frames;

import android.content.Context;

import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;

import java.util.List;

public abstract class BrowseFrameAdapter extends InfiniteRecyclerViewAdapter {

    public BrowseFrameAdapter(Context context) {
        super(context);
    }

    public BrowseFrameAdapter(Context context, boolean isInfinite) {
        super(context, isInfinite);
    }

    public abstract void setFrames(List<Frame> frames);
    public abstract boolean isPremiumItem(int position);
}
