/*
 * The home screen builds its view from the composition root's factory, listens to it only while
 * started, and turns its menu clicks into navigation. Browse opens the frame list, rate us opens
 * the store page, and the more-apps and premium callbacks do nothing. The ad SDK is told of every
 * resume and pause so it follows the activity's lifecycle.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.view.screen.home.HomeView;

/**
 * Home: select a frame, my work, rate us, and the native ad box. The view handles the permission
 * gate and the my-work ad itself.
 */
public class HomeActivity extends BaseActivity implements HomeView.Listener {

    private HomeView mHomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before setContentView and the toolbar call; null is passed as the
        // view's parent.
        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);
        setContentView(mHomeView.getRootView());
        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and dropping in onStop means the view's clicks never reach a
        // stopped activity.
        mHomeView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHomeView.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource.onResume and onPause are paired with the activity lifecycle; removing one
        // leaves the SDK with a wrong idea of whether this screen is showing.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(getContext(), BrowseFrameActivity.class));
    }

    /**
     * No view of this app offers more apps.
     */
    @Override
    public void onMoreAppsMenuClicked() {
    }

    /**
     * No view of this app offers a purchase.
     */
    @Override
    public void onPremiumMenuClicked() {
    }

    @Override
    public void onRateUsMenuClicked() {
        openStorePage();
    }
}
