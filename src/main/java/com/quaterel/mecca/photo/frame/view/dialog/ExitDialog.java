/*
 * Fills the shared two-button dialog with the exit question; only the positive button carries an
 * action, the listener's exit callback.
 */
package com.quaterel.mecca.photo.frame.view.dialog;

import android.content.Context;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;

/**
 * Asks whether to leave the app; exit tells the listener, cancel only closes.
 */
public class ExitDialog extends DialogViewMvc {

    public interface Listener {
        void onExitMenuClicked();
    }

    public ExitDialog(Context context, Listener listener) {
        super(context, R.string.exit_message, R.string.exit, R.string.cancel, listener::onExitMenuClicked, null);
    }
}
