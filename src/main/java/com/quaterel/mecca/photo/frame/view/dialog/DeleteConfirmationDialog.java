/*
 * Fills the shared two-button dialog with the delete question, passing the listener's delete
 * callback as the positive action and no action for the negative button.
 */
package com.quaterel.mecca.photo.frame.view.dialog;

import android.content.Context;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;

/**
 * Asks before a saved picture is deleted; delete tells the listener, cancel only closes.
 */
public class DeleteConfirmationDialog extends DialogViewMvc {

    public interface Listener {
        void onDeleteMenuClicked();
    }

    public DeleteConfirmationDialog(Context context, Listener listener) {
        super(context, R.string.delete_message, R.string.delete, R.string.cancel, listener::onDeleteMenuClicked, null);
    }
}
