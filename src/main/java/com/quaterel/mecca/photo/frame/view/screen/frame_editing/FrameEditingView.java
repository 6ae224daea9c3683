/*
 * Declares the contract between the photo frame editing screen and its controller. The controller
 * calls it to fill the frame list, set the frame and base photo (from a resource id, path, Uri or
 * bitmap), add or replace stickers, and pass on back presses and touches. Listener callbacks
 * report frame picks and each menu button.
 */
package com.quaterel.mecca.photo.frame.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.quaterel.mecca.photo.frame.model.pojo.Frame;
import com.quaterel.mecca.photo.frame.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.util.List;

public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {

    void bindFrames(List<Frame> frames);

    void bindFrame(int frameId);

    void bindImage(String path);

    void bindImage(Uri uri);

    void bindImage(Bitmap bitmap);

    void addSticker(DrawableSticker sticker);

    void addSticker(TextDrawableSticker sticker);

    void replaceSticker(TextDrawableSticker sticker);

    void notifyDatasetChanged();

    StickerView getImageContent();

    /**
     * In the implementation this returns false after hiding a visible frame list and true when it
     * did nothing.
     */
    boolean onBackPressed();

    void dispatchTouchEvent(MotionEvent event);

    interface Listener {
        void onFrameItemSelected(Frame frame, int position);

        void onFrameMenuClicked();

        void onFilterMenuClicked();

        void onImagePickMenuClicked();

        /**
         * textEntity is null for the add-text button and is the tapped sticker's entity when an
         * existing text sticker is tapped.
         */
        void onAddTextMenuClicked(TextEntity textEntity);

        void onStickerPickMenuClicked();

        void onSaveMenuClicked();

    }
}
