/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. It reaches no
 * server: a load succeeds and answers on the main thread, a shown full-screen ad closes at once, a
 * shown rewarded ad grants its reward; an ad view measures to its AdSize, as an ad view does, and
 * draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private AdListener mAdListener;
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mAdSize.getWidthInPixels(getContext()), widthMeasureSpec),
                resolveSize(mAdSize.getHeightInPixels(getContext()), heightMeasureSpec));
    }

    /**
     * The ad unit is ignored here, unlike in the SDK.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always succeeds here without a request, unlike the SDK, which may call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener != null) mAdListener.onAdLoaded();
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
