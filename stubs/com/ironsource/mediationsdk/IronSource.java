/*
 * Stand-in for the IronSource mediation SDK, which no registry here serves. The screens report
 * their resume and pause to it; with no ads mediated here there is nothing to do.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Both bodies are empty, while the IronSource SDK uses these calls to track the activity.
 */
public class IronSource {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
