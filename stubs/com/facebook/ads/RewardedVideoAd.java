/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * reaches no server: a load answers onAdLoaded on the main thread, and show completes the video and
 * closes it; ad layouts show nothing of their own.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {

    /**
     * What loadAd takes: the listener that hears this ad.
     */
    public static class LoadConfig {
        private RewardedVideoAdListener mListener;

        public LoadConfig withAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }

    private RewardedVideoAdListener mListener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        mListener = config.mListener;
        // Always loads here, with no request and no onError, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> mListener.onAdLoaded(this));
    }

    public void show() {
        // Shows nothing; the video completes and closes at once.
        mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
    }
}
