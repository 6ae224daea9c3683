/*
 * Contract between the text editor dialog and its controller: the controller binds an entity or
 * null and registers a Listener, then later hears either a cancel or a done that carries the drawn
 * bitmap and the updated entity.
 */
package com.quaterel.mecca.photo.frame.view.screen.text_editing;

import android.graphics.Bitmap;

import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.TextEntity;

/**
 * The text editor: a text, its font, cancel and done.
 */
public interface TextEditingView extends ObservableViewMvc<TextEditingView.Listener> {

    interface Listener {
        void onCancelDialog();

        /**
         * isEdit is true when a bound text was edited, false for a new one.
         */
        void onDismissDialog(Bitmap bitmap, TextEntity textEntity, boolean isEdit);
    }

    /**
     * Shows the text of a text sticker to edit it; null starts a new text.
     */
    void bindView(TextEntity textEntity);
}
