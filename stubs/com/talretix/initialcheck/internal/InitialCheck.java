/*
 * Stand-in for the maker's version-check and remote-ad-setting service. It reaches no server: the
 * check answers on the main thread once the given time has passed, finds no update, and leaves
 * REMOTE_AD at "", neither "a" nor "f", so the app keeps its saved ad choice.
 */
package com.talretix.initialcheck.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InitialCheck {

    public interface Callback {
        void onVersionChecked(boolean updateAvailable);
    }

    public static String REMOTE_AD = "";

    private static String sAdminUrl;

    public static void init(Context context, String adminUrl) {
        sAdminUrl = adminUrl;
    }

    public static void versionCheck(int millis, Callback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onVersionChecked(false), millis);
    }
}
