/*
 * Fills the shared two-button dialog with the ad offer; the positive button calls the listener's
 * watch callback, bound once when the dialog is built, and the negative button has none.
 */
package com.quaterel.mecca.photo.frame.view.dialog;

import android.content.Context;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;

/**
 * Offers a rewarded ad to unlock an item; watching tells the listener, cancel only closes.
 */
public class WatchAdDialog extends DialogViewMvc {

    public interface Listener {
        void onWatchMenuClicked();
    }

    public WatchAdDialog(Context context, Listener listener) {
        super(context, R.string.watch_ad_message, R.string.watch_ad, R.string.cancel, listener::onWatchMenuClicked, null);
    }
}
