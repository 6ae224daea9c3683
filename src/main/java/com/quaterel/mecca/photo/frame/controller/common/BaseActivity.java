package com.quaterel.mecca.photo.frame.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for activities that need factories. It holds one composition root per activity instance.
 */
public class BaseActivity extends AppCompatActivity {
    private ControllerCompositionRoot mControllerCompositionRoot;

    /**
     * The root is created on the first call and reused after that, so every caller on this
     * activity shares one inflater.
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
}
