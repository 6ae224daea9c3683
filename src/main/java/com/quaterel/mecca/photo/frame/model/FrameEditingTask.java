/*
 * Turns the sticker view into a bitmap and writes it to a file on a background task. The listeners
 * registered here are told of the file once it is written. The bitmap is taken before the task
 * starts, so later edits to the view do not change what is saved.
 */
package com.quaterel.mecca.photo.frame.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Saves the picture as it stands in the sticker view: photo, frame and stickers, without the
 * sticker handles.
 */
public class FrameEditingTask {

    public interface Listener {
        void onFileSaved(File imageFile);
    }

    /**
     * A listener added twice is held once, and listeners are called in the order they registered.
     */
    private final Set<Listener> mListeners = new LinkedHashSet<>();

    public void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * The picture is drawn here on the main thread and written off it, as PNG for a ".png" file
     * and as JPEG otherwise; the listeners hear of it on the main thread once it is written.
     */
    public void saveFile(File imageFile, StickerView content) {
        // Taken on the calling thread because it reads the view; only the compression and the
        // write are moved off it.
        Bitmap picture = content.createBitmap();
        Bitmap.CompressFormat format = imageFile.getName().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    // Quality 100 is the highest setting and only affects JPEG; compress returns
                    // false when it cannot encode, which counts as not saved.
                    return picture.compress(format, 100, out);
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // On a failed write the listeners hear nothing.
                if (!saved) return;
                // A copy is iterated so a listener may unregister itself during the callback.
                for (Listener listener : new ArrayList<>(mListeners)) {
                    listener.onFileSaved(imageFile);
                }
            }
        }.execute();
    }
}
