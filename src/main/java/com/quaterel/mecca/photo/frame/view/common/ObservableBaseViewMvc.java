/*
 * Base of the view classes: holds the root view and a listener set that subclasses read to pass on
 * clicks. setRootView must be called before any view lookup or context call, as both go through
 * the root.
 */
package com.quaterel.mecca.photo.frame.view.common;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of the view-MVC classes. A listener registered twice is held once, so screens may register
 * on every start.
 */
public abstract class ObservableBaseViewMvc<ListenerType> implements ObservableViewMvc<ListenerType> {

    /**
     * Keeps listeners in the order they registered and holds each only once.
     */
    private final Set<ListenerType> mListeners = new LinkedHashSet<>();
    private View mRootView;

    @Override
    public View getRootView() {
        return mRootView;
    }

    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    protected <T extends View> T findViewById(int id) {
        // Searches only within the root view, so it returns null for ids outside it.
        return getRootView().findViewById(id);
    }

    protected Context getContext() {
        return getRootView().getContext();
    }

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    protected Set<ListenerType> getListeners() {
        // Subclasses get a read-only view of the set, so they cannot add or remove listeners
        // through it, yet it shows later registrations.
        return Collections.unmodifiableSet(mListeners);
    }
}
