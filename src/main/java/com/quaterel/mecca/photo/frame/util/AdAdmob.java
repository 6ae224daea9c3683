/*
 * Wraps the banner, the medium rectangle ad and the interstitial for the screens. StartActivity
 * must set REMOTE_AD before these calls. The full-screen path always shows a wait dialog and, on
 * every ending, passes through one step that dismisses the dialog and then acts on the type. The
 * static fields are shared by all screens, so the last banner and the last wait dialog are the
 * ones held.
 */
package com.quaterel.mecca.photo.frame.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.controller.activity.MyWorksActivity;

import java.util.List;

/**
 * The screens' ad calls. REMOTE_AD picks the network: "a" shows AdMob ads; with any other value
 * these calls show none and go on at once.
 */
public class AdAdmob {

    /**
     * Empty until StartActivity copies the stored choice, so any call made earlier shows no ad.
     */
    public static String REMOTE_AD = "";
    /**
     * The last banner put on a screen; the screens destroy it.
     */
    public static AdView adViewb;
    /**
     * When set, the fixed ad unit ids of the resources are used instead of the first id of a list.
     */
    public static boolean isSingleadId;
    /**
     * The wait dialog of the full-screen ads, shown by Ad_Popup and dismissed by every ad path.
     */
    public static ProgressDialog ProgressDialog;

    /**
     * The ad calls take their activity each; nothing is kept here.
     */
    public AdAdmob(Activity activity) {
    }

    public static void Ad_Popup(Activity activity) {
        // Each call makes a new dialog and replaces the static reference, so only the latest one
        // can be dismissed through it.
        ProgressDialog = new ProgressDialog(activity);
        ProgressDialog.setMessage(activity.getString(R.string.please_wait));
        ProgressDialog.setCancelable(false);
        ProgressDialog.show();
    }

    public void BannerAd(LinearLayout container, Activity activity) {
        if (!REMOTE_AD.equals("a")) return;
        // Each banner call replaces the reference to the previous one.
        adViewb = new AdView(activity);
        adViewb.setAdSize(AdSize.BANNER);
        adViewb.setAdUnitId(activity.getString(R.string.admob_banner_ad_id));
        container.addView(adViewb);
        adViewb.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The adProgress spinner beside the container, where there is one, goes once the ad has loaded
     * or failed, or at once when no ad is asked for.
     */
    public void loadNativeAd(Activity activity, RelativeLayout container) {
        // The container must have a parent view; the spinner is looked up there and may be
        // missing, which hide allows.
        View adProgress = ((View) container.getParent()).findViewById(R.id.adProgress);
        if (!REMOTE_AD.equals("a")) {
            hide(adProgress);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(activity.getString(R.string.admob_native_ad_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                hide(adProgress);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                hide(adProgress);
            }
        });
        // Clears earlier content so repeated calls on the same container hold one ad.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the wait dialog and a full-screen ad. Once the ad closes, fails to load or is not
     * shown, the dialog goes and the type says what follows: "mywork" opens MyWorksActivity, any
     * other type nothing more.
     */
    public void FullscreenAd(Activity activity, List<String> adIds, String type) {
        // The dialog is shown before the network check so every path, including the no-ad one,
        // shows it and then dismisses it.
        Ad_Popup(activity);
        if (!REMOTE_AD.equals("a")) {
            onFullscreenAdDone(activity, type);
            return;
        }
        // Without the fixed id flag, the list must hold at least one id, and only its first is
        // used.
        String adId = isSingleadId ? activity.getString(R.string.admob_interstitial_ad_id_fix) : adIds.get(0);
        InterstitialAd.load(activity, adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback is set before show so closing the ad reaches the done step.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        onFullscreenAdDone(activity, type);
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                onFullscreenAdDone(activity, type);
            }
        });
    }

    private static void onFullscreenAdDone(Activity activity, String type) {
        // Dismisses the last dialog Ad_Popup made, so Ad_Popup must have run first. The type must
        // not be null.
        ProgressDialog.dismiss();
        if (type.equals("mywork")) {
            activity.startActivity(new Intent(activity, MyWorksActivity.class));
        }
    }

    private static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
