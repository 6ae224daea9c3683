/*
 * Base for two-button alert dialogs built once in the constructor and shown or dismissed on
 * request. Subclasses supply the message, the button labels and the actions.
 */
package com.quaterel.mecca.photo.frame.view.common;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-choice dialog. Either button closes it after running its action; a null action only closes.
 */
public abstract class DialogViewMvc {

    private final AlertDialog mDialog;

    protected DialogViewMvc(Context context, int messageId, int positiveTextId, int negativeTextId,
                            Runnable positiveAction, Runnable negativeAction) {
        mDialog = new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(positiveTextId, (dialog, which) -> positiveAction.run())
                .setNegativeButton(negativeTextId, negativeAction == null ? null : (dialog, which) -> negativeAction.run())
                .create();
    }

    /**
     * The dialogs take no arguments; callers pass null.
     */
    public void openDialog(Bundle arguments) {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * Owners call this when they are destroyed so the dialog is not left showing.
     */
    public void onDestroy() {
        dismissDialog();
    }
}
