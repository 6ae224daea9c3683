/*
 * Lists photo frames and sends a tapped frame either to the editing screen or, if it is locked, to
 * a rewarded-ad unlock. onCreate builds the view from the composition root, sets up the toolbar
 * and hides p_card. It loads a banner only when the premium flag is 0. onStart registers this
 * activity with both the view and FrameTask, shows progress and starts loading, and onStop
 * unregisters both. A locked tap remembers the frame in mFrame and opens the watch-ad dialog, and
 * onRewarded later unlocks that frame.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.ironsource.mediationsdk.IronSource;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.ad.AdmobRewardAdController;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.model.FrameTask;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.purchase.Prefs;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.util.AppConstants;
import com.quaterel.mecca.photo.frame.util.AppSharedUtil;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.dialog.WatchAdDialog;
import com.quaterel.mecca.photo.frame.view.screen.browse_frame.BrowseFrameView;

import java.util.List;

public class BrowseFrameActivity extends BaseActivity implements BrowseFrameView.Listener, FrameTask.Listener, AdmobRewardAdController.OnRewardedAdListener, WatchAdDialog.Listener {

    private BrowseFrameView mBrowseFrameView;
    private FrameTask mFrameTask;
    private DialogViewMvc mDialogViewMvc;
    /**
     * Last tapped frame; onRewarded unlocks this one, so a tap must come before any reward.
     */
    private Frame mFrame;
    /**
     * Static and public, so the last tapped position outlives this instance.
     */
    public static int BrowsePosition;
    CardView p_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBrowseFrameView = getControllerCompositionRoot().getViewMvcFactory().getBrowseFrameView(null, getControllerCompositionRoot().getAdapterFactory());
        mFrameTask = new FrameTask(this);

        setContentView(mBrowseFrameView.getRootView());

        setSupportActionBar(mBrowseFrameView.getToolbar());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_frame));

        p_card = findViewById(R.id.p_card);
        p_card.setVisibility(View.GONE);

        Prefs prefs = new Prefs(this);

        // Any premium value other than 0 skips the banner entirely.
        if (prefs.getPremium() == 0) {
            new AdAdmob(this).BannerAd(findViewById(R.id.banner_container), this);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBrowseFrameView.registerListener(this);
        mFrameTask.registerListener(this);
        mBrowseFrameView.showProgressBar();
        // Runs on every onStart, so coming back from the editing screen reloads the list.
        mFrameTask.loadFrames();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBrowseFrameView.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // adViewb is static on AdAdmob and is destroyed before the activity itself.
        if (AdAdmob.adViewb != null) {
            AdAdmob.adViewb.destroy();
        }
        super.onDestroy();
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow reuses back handling, which simply finishes this screen.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onFrameItemClicked(Frame frame, final int position) {
        BrowsePosition = position;
        mFrame = frame;
        if (frame.isLocked()) {
            // The previous dialog is dismissed before mDialogViewMvc is replaced, so one stays
            // open at most.
            if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
            mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
            mDialogViewMvc.openDialog(null);
        } else {
            // The chosen frame reaches FrameEditingActivity through a static field, not intent
            // extras.
            AppConstants.SELECTED_FRAME = frame;
            startActivity(new Intent(getContext(), FrameEditingActivity.class));
        }
    }

    @Override
    public void onFramesLoaded(List<Frame> frames) {
        mBrowseFrameView.bindFrames(frames);
    }

    @Override
    public void onFramesEmpty() {
        mBrowseFrameView.bindEmptyView();
    }

    @Override
    public void stickerreword() {

    }

    @Override
    public void onRewarded() {
        // Stores false under id and drawable id joined by "_", e.g. 3 and 7 give "3_7". It then
        // clears the in-memory lock and refreshes the list without reloading.
        AppSharedUtil.getInstance(getContext()).setBoolValue(mFrame.getId() + "_" + mFrame.getDrawableId(), false);
        mFrame.setLocked(false);
        mBrowseFrameView.notifyDatasetChanged();
    }

    @Override
    public void onWatchMenuClicked() {
        // A new controller is made per click, with this activity as both context and reward
        // listener and "frame" as the tag.
        AdmobRewardAdController admobRewardAdController = new AdmobRewardAdController();
        admobRewardAdController.RewardAd(this,this, StartActivity.adIds,"frame");

    }
}
