/*
 * Small static helpers for network presence and for checking whether an installed package can take
 * an intent, plus a list of unlocked stickers.
 */
package com.quaterel.mecca.photo.frame.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Sticker positions unlocked by a rewarded ad in this run.
     */
    public static List<Integer> stickerList = new ArrayList<>();

    public static boolean isNetworkPresent(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is null when there is none, which counts as not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Whether an installed activity of the package takes the intent.
     */
    public static boolean filterByPackageName(Context context, Intent intent, String packageName) {
        // Returns true at the first activity whose package name matches exactly, and false when
        // none matches or none takes the intent.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
