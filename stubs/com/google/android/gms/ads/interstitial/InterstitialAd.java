/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. It reaches no
 * server: a load succeeds and answers on the main thread, a shown full-screen ad closes at once, a
 * shown rewarded ad grants its reward; ad views show nothing.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Always loads, ignoring the ad unit and the request; onAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        // Shows nothing and is dismissed at once.
        if (mCallback != null) mCallback.onAdDismissedFullScreenContent();
    }
}
