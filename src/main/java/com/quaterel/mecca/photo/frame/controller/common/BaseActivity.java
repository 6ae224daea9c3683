/*
 * Base activity that lazily owns one ControllerCompositionRoot per activity instance and offers a
 * helper that opens the app's store listing.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ControllerCompositionRoot mControllerCompositionRoot;

    /**
     * Created on the first call and reused after that, so every caller in this activity shares one
     * root built around this activity.
     */
    public ControllerCompositionRoot getControllerCompositionRoot() {
        if (mControllerCompositionRoot == null) {
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }

        return mControllerCompositionRoot;
    }

    protected final Context getContext(){
        return this;
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, the
     * ActivityNotFoundException sends the same listing to the web store page instead.
     */
    protected void openStorePage() {
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quaterel.mecca.photo.frame")));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quaterel.mecca.photo.frame")));
        }
    }
}
