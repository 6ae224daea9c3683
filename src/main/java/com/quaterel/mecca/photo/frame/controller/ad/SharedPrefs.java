/*
 * Stores and reads the remote ad network choice in private preferences. StartActivity reads it
 * into AdAdmob.REMOTE_AD.
 */
package com.quaterel.mecca.photo.frame.controller.ad;

import android.content.Context;

/**
 * The ad network chosen by the remote setting: "a" AdMob (the default), "f" Audience Network.
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "ads";
    private static final String KEY_REMOTE_AD = "REMOTE_AD";

    public static void setREMOTE_AD(Context context, String remoteAd) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_REMOTE_AD, remoteAd).apply();
    }

    public static String getREMOTE_AD(Context context) {
        // Until a value is stored, "a" is returned, so AdMob is the network when nothing has been
        // stored.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REMOTE_AD, "a");
    }
}
