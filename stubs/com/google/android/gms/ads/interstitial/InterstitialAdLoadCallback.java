/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. It reaches no
 * server: a load succeeds and answers on the main thread, a shown full-screen ad closes at once, a
 * shown rewarded ad grants its reward; ad views show nothing.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
