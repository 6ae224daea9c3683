/*
 * Reads and writes boolean flags in private preferences that last between runs.
 */
package com.quaterel.mecca.photo.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between runs, such as the frames unlocked by an ad.
 */
public class AppSharedUtil {

    private final SharedPreferences mPreferences;

    private AppSharedUtil(Context context) {
        mPreferences = context.getSharedPreferences("app_shared", Context.MODE_PRIVATE);
    }

    public static AppSharedUtil getInstance(Context context) {
        // A new object on every call; all of them read and write the same preferences file, so
        // values are shared.
        return new AppSharedUtil(context);
    }

    public void setBoolValue(String key, boolean value) {
        // The write is applied in the background, and a read made right after already sees the new
        // value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }
}
