/*
 * Contract for the saved-works screen: the controller shows a progress bar, then binds either a
 * list of image paths or an empty state, and hears item taps.
 */
package com.quaterel.mecca.photo.frame.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView
        extends ObservableViewMvc<MyWorkView.Listener> {

    interface Listener {

        void onWorkItemClicked(String imageLocation);

    }

    void bindMyWorks(List<String> myWorks);

    void bindEmptyItem();

    void showProgressBar();

    Toolbar getToolbar();

}
