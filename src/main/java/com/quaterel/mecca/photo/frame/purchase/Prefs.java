/*
 * Reads the premium flag from private preferences; FrameTask treats any value but 0 as premium.
 */
package com.quaterel.mecca.photo.frame.purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium state: 0 means not premium. The app never sets it.
 */
public class Prefs {

    private static final String PREFS_NAME = "purchase";
    private static final String KEY_PREMIUM = "premium";

    private final SharedPreferences mPreferences;

    public Prefs(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getPremium() {
        // Gives 0 when nothing is stored.
        return mPreferences.getInt(KEY_PREMIUM, 0);
    }
}
