/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves. It reaches no
 * server: a load succeeds and answers on the main thread, a shown full-screen ad closes at once, a
 * shown rewarded ad grants its reward; ad views show nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int mWidthDp;
    private final int mHeightDp;

    public AdSize(int width, int height) {
        mWidthDp = width;
        mHeightDp = height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(mWidthDp * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(mHeightDp * context.getResources().getDisplayMetrics().density);
    }
}
