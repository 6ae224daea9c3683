/*
 * Fills the shared two-button dialog with the settings message. The positive action is a method
 * reference to the listener, taken at construction, so the listener must be non-null by then; the
 * negative button gets no action.
 */
package com.quaterel.mecca.photo.frame.view.dialog;

import android.content.Context;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;

/**
 * Shown when a permission was refused for good; settings tells the listener, cancel only closes.
 */
public class AppSettingsDialog extends DialogViewMvc {

    public interface Listener {
        void onOpenAppSettingsMenuClicked();
    }

    public AppSettingsDialog(Context context, Listener listener) {
        super(context, R.string.app_settings_message, R.string.open_settings, R.string.cancel, listener::onOpenAppSettingsMenuClicked, null);
    }
}
