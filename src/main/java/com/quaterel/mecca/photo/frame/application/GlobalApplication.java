/*
 * Keeps the application context in a static field from process start, so code without a context of
 * its own, such as the filter decoder, can reach resources.
 */
package com.quaterel.mecca.photo.frame.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; global_ctx is the application context, set once the app starts.
 */
public class GlobalApplication extends Application {

    public static Context global_ctx;

    @Override
    public void onCreate() {
        super.onCreate();
        global_ctx = getApplicationContext();
    }
}
