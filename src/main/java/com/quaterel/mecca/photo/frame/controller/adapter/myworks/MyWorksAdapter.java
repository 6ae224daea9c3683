/*
 * Abstract works-list adapter on InfiniteRecyclerViewAdapter: the constructors forward the context
 * and the optional isInfinite flag, and subclasses must accept the works as a list of strings.
 */
package com.quaterel.mecca.photo.frame.controller.adapter.myworks;

import android.content.Context;

import com.quaterel.mecca.photo.frame.controller.adapter.InfiniteRecyclerViewAdapter;

import java.util.List;

public abstract class MyWorksAdapter extends InfiniteRecyclerViewAdapter {


    public MyWorksAdapter(Context context) {
        super(context);
    }

    public MyWorksAdapter(Context context, boolean isInfinite) {
        super(context, isInfinite);
    }

    public abstract void setMyWorks(List<String> myWorks);
}
