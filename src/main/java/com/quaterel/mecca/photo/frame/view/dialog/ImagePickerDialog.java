/*
 * Unlike the other dialogs built on the shared two-button dialog, both buttons carry an action:
 * the positive one calls the camera callback and the negative one the gallery callback, which is
 * how the editor tests press them.
 */
package com.quaterel.mecca.photo.frame.view.dialog;

import android.content.Context;

import com.quaterel.mecca.photo.frame.R;
import com.quaterel.mecca.photo.frame.view.common.DialogViewMvc;

/**
 * Asks where the photo comes from: the camera or the gallery.
 */
public class ImagePickerDialog extends DialogViewMvc {

    public interface Listener {
        void onCameraMenuClicked();

        void onGalleryMenuClicked();
    }

    public ImagePickerDialog(Context context, Listener listener) {
        super(context, R.string.pick_image_message, R.string.camera, R.string.gallery,
                listener::onCameraMenuClicked, listener::onGalleryMenuClicked);
    }
}
