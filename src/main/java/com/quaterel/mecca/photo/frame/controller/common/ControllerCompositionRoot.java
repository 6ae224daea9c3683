/*
 * Wiring point for one activity: it holds the activity and its LayoutInflater and hands out new
 * view, adapter and dialog factories built from them.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.app.Activity;
import android.view.LayoutInflater;

public class ControllerCompositionRoot {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public ControllerCompositionRoot(Activity activity) {
        this.mActivity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    /**
     * Each call returns a new factory, but all of them share the one inflater made in the
     * constructor.
     */
    public ViewMvcFactory getViewMvcFactory(){
        return new ViewMvcFactory(mLayoutInflater);
    }

    public AdapterFactory getAdapterFactory(){
        return new AdapterFactory(mActivity);
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }
}
