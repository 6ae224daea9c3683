/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves. It
 * reaches no server: a load answers onAdLoaded on the main thread, and show completes the video and
 * closes it; ad layouts show nothing of their own.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
