/*
 * Loads and shows one rewarded ad on demand and reports the reward to the caller through
 * OnRewardedAdListener. RewardAd reads AdAdmob.REMOTE_AD to choose the network: "a" loads an AdMob
 * rewarded ad, "f" hands off to fbRewardeAd for a Facebook rewarded video, and any other value
 * just dismisses AdAdmob.ProgressDialog. In every path the dialog is dismissed once loading ends,
 * and the ad is shown straight from its load callback, so one call both loads and displays. The
 * type string routes the grant: "sticker" calls stickerreword, "frame" calls onRewarded, and any
 * other value calls neither.
 */
package com.quaterel.mecca.photo.frame.controller.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.util.AdAdmob;

import java.util.List;

public class AdmobRewardAdController {
    /**
     * Holds the most recently loaded AdMob ad; each successful load overwrites it just before it
     * is shown.
     */
    private RewardedAd rewardedAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set on each RewardAd call, but the callbacks below use the onRewardedAdListener parameter
     * captured in their closures instead.
     */
    private OnRewardedAdListener mOnRewardedAdListener;

    public void RewardAd(Activity activity, OnRewardedAdListener onRewardedAdListener, List<String> allAdIdList, String type) {
        this.mOnRewardedAdListener = onRewardedAdListener;


        // Runs before any branch, and every branch below, including the unmatched REMOTE_AD case,
        // later dismisses AdAdmob.ProgressDialog.
        AdAdmob.Ad_Popup(activity);
        if (AdAdmob.REMOTE_AD.equals("a")) {
        AdRequest adRequest = new AdRequest.Builder().build();
            // With isSingleadId the fixed resource id is used and allAdIdList is ignored;
            // otherwise only element 0 of the list is loaded, so an empty list throws
            // IndexOutOfBoundsException.
            if (AdAdmob.isSingleadId) {
                RewardedAd.load(activity, activity.getResources().getString(R.string.admob_reward_ad_id_fix), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // In the fixed-id path a load failure grants nothing; only the dialog is
                        // closed.
                        AdAdmob.ProgressDialog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        AdAdmob.ProgressDialog.dismiss();
                        if (rewardedAd != null) {
                            // The grant happens in onUserEarnedReward, so closing the AdMob ad
                            // before the reward is earned gives nothing.
                            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    if (type.equals("sticker")) {
                                        onRewardedAdListener.stickerreword();
                                    } else if (type.equals("frame")) {
                                        onRewardedAdListener.onRewarded();
                                    }
                                }
                            });
                        }
                    }
                });
            }
            else {
                RewardedAd.load(activity, allAdIdList.get(0), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // In the list-id path a failed load still grants, calling the type's
                        // callback as if the ad had been watched.
                        AdAdmob.ProgressDialog.dismiss();
                        if (type.equals("sticker")) {
                            onRewardedAdListener.stickerreword();
                        } else if (type.equals("frame")) {
                            onRewardedAdListener.onRewarded();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        AdAdmob.ProgressDialog.dismiss();
                        if (rewardedAd != null) {
                            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    if (type.equals("sticker")) {
                                        onRewardedAdListener.stickerreword();
                                    } else if (type.equals("frame")) {
                                        onRewardedAdListener.onRewarded();
                                    }
                                }
                            });
                        }
                    }
                });

            }

        }
        else if (AdAdmob.REMOTE_AD.equals("f")){
            fbRewardeAd(activity, onRewardedAdListener, type);
        }
        else {
            AdAdmob.ProgressDialog.dismiss();
        }

    }

    /**
     * The Facebook path grants on close rather than on completion, through the callback that the
     * type names.
     */
    public void fbRewardeAd(Activity activity, OnRewardedAdListener onRewardedAdListener, String type) {
        // Each call builds a new video ad and replaces the field, which onAdLoaded then shows.
        rewardedVideoAd = new RewardedVideoAd(activity, activity.getString(R.string.fbrewod_ad_id));
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AdAdmob.ProgressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdAdmob.ProgressDialog.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }

            // Closing calls the type's callback, even if the video was not watched to the end.
            // onRewardedVideoCompleted grants nothing.
            @Override
            public void onRewardedVideoClosed() {
                AdAdmob.ProgressDialog.dismiss();
                if (type.equals("sticker")) {
                    onRewardedAdListener.stickerreword();
                } else if (type.equals("frame")) {
                    onRewardedAdListener.onRewarded();
                }
            }
        };

        // Loading is asynchronous; the video is shown from onAdLoaded, and onError only closes the
        // dialog.
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());

    }

    /**
     * Implemented by the caller; which method fires depends on the type string passed in,
     * "sticker" or "frame".
     */
    public interface OnRewardedAdListener {
        void onRewarded();
        void stickerreword();

    }
}
