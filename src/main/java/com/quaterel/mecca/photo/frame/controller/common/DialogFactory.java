/*
 * Creates the app's dialogs (image picker, watch-ad, exit, delete confirmation, settings), each
 * built with the stored Context and the caller's listener and returned as a DialogViewMvc.
 */
package com.quaterel.mecca.photo.frame.controller.common;

import android.content.Context;

import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;
import com.quaterel.mecca.photo.frame.view.dialog.AppSettingsDialog;
import com.quaterel.mecca.photo.frame.view.dialog.DeleteConfirmationDialog;
import com.quaterel.mecca.photo.frame.view.dialog.ExitDialog;
import com.quaterel.mecca.photo.frame.view.dialog.ImagePickerDialog;
import com.quaterel.mecca.photo.frame.view.dialog.WatchAdDialog;

public class DialogFactory {

    /**
     * ControllerCompositionRoot fills this with its activity, so each dialog is built against that
     * activity.
     */
    private Context mContext;

    public DialogFactory(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Every builder returns the common DialogViewMvc type, so callers handle all dialogs alike and
     * need the concrete class only for its Listener.
     */
    public DialogViewMvc getImagePickerDialog(ImagePickerDialog.Listener listener) {
        return new ImagePickerDialog(mContext, listener);
    }

    public DialogViewMvc getWatchAdDialog(WatchAdDialog.Listener listener) {
        return new WatchAdDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }

    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }
}
