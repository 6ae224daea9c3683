/*
 * The first screen after the splash, and the one that prepares ad state for every later screen.
 * onCreate fills the static ad unit lists and copies the stored network choice into AdAdmob before
 * any other screen can show an ad. It then shows the in-house ad from the static image and store
 * links, where the catalog has set them. Back opens a fresh exit dialog, and confirming closes the
 * whole task.
 */
package com.quaterel.mecca.photo.frame.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.ad.SharedPrefs;
import com.quaterel.mecca.photo.frame.controller.common.BaseActivity;
import com.quaterel.mecca.photo.frame.util.AdAdmob;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.dialog.ExitDialog;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Start screen: the in-house ad from the splash screen's catalog and the start button. Back asks
 * whether to exit.
 */
public class StartActivity extends BaseActivity implements ExitDialog.Listener {

    /**
     * The in-house ad: the store link it opens and the image it shows, null until the catalog
     * gives them.
     */
    public static String DownloadUri, ImageUri;
    /**
     * The rewarded and the full-screen ad unit ids, filled here before any later screen reads them.
     */
    public static List<String> adIds, adIdsis;

    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        adIds = Collections.singletonList(getString(R.string.admob_reward_ad_id));
        adIdsis = Collections.singletonList(getString(R.string.admob_interstitial_ad_id));
        // Copied on each start, so a remote change stored by SharedPrefs takes effect the next
        // time this screen is created; before any value is stored it is "a".
        AdAdmob.REMOTE_AD = SharedPrefs.getREMOTE_AD(this);

        ImageView inHouseAd = findViewById(R.id.inHouseAd);
        // With no image link the view keeps whatever its layout gives it, and a tap does nothing
        // while the store link is null.
        if (ImageUri != null) Picasso.get().load(ImageUri).into(inHouseAd);
        inHouseAd.setOnClickListener(v -> {
            if (DownloadUri != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DownloadUri)));
        });
        findViewById(R.id.btnStart).setOnClickListener(v -> startActivity(new Intent(getContext(), HomeActivity.class)));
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
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open, so no dialog is left showing for an activity that is
        // gone.
        if (mDialogViewMvc != null) mDialogViewMvc.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Any earlier dialog is dismissed before a new one replaces the reference; repeated
        // presses of back therefore never stack dialogs.
        if (mDialogViewMvc != null) mDialogViewMvc.dismissDialog();
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getExitDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitMenuClicked() {
        // Finishes this activity and all below it in the task, so back from the exit dialog leaves
        // no screen of the app behind.
        finishAffinity();
    }
}
