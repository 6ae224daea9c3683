/*
 * Contract for the home screen view: controllers register a Listener to hear menu actions and can
 * fetch the screen's toolbar.
 */
package com.quaterel.mecca.photo.frame.view.screen.home;

import androidx.appcompat.widget.Toolbar;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {
    interface Listener {
        void onBrowseFrameMenuClicked();

        void onMoreAppsMenuClicked();

        void onPremiumMenuClicked();

        void onRateUsMenuClicked();
    }

    Toolbar getToolbar();
}
