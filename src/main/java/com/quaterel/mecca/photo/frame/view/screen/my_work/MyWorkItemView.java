/*
 * Contract for one saved-work grid cell: it shows an image from a file path and reports taps with
 * that path.
 */
package com.quaterel.mecca.photo.frame.view.screen.my_work;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener> {

    interface Listener {

        void onWorkItemClicked(String imageLocation);

    }

    void bindImage(String imageLocation);

}
