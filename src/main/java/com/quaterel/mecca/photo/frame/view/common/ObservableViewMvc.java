/*
 * Contract for a view piece that exposes its root view and lets callers add and remove typed event
 * listeners.
 */
package com.quaterel.mecca.photo.frame.view.common;

import android.view.View;

/**
 * A view-MVC: a root view and the listeners that hear its user events.
 */
public interface ObservableViewMvc<ListenerType> {

    View getRootView();

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
