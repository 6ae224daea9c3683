/*
 * Makes the editor's colour filter list and applies a chosen filter to the user's picture.
 * loadFilteredPreviews decodes a small copy on a background task and builds one filtered preview
 * per filter; the caller polls isFIlteredPreviewLoaded and then reads getFilterList.
 * getFilteredBitmap decodes the picture larger and applies the filter named by the frame's id.
 * Both paths share the decode-with-sampling step and the matrix drawing step.
 */
package com.quaterel.mecca.photo.frame.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;

import com.quaterel.mecca.photo.frame.application.GlobalApplication;
import com.quaterel.mecca.photo.frame.model.pojo.Frame;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The colour filters of the editor. Each filter is a Frame of type 4 whose id picks its colour
 * matrix and whose bitmap is its preview.
 */
public class FilterTask {

    private static final String[] FILTER_NAMES = {"Original", "Black & white", "Sepia"};
    /**
     * Indexed by filter id in step with FILTER_NAMES; the null entry leaves the colours as they
     * are.
     */
    private static final float[][] FILTER_MATRICES = {
            null,
            {0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0.213f, 0.715f, 0.072f, 0, 0,
                    0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0}};
    /**
     * Longest side, in pixels, that previews and the full picture are decoded down to at most.
     */
    private static final int PREVIEW_SIZE = 160;
    private static final int PICTURE_SIZE = 1280;

    /**
     * Null while previews are loading or before the first load; non-null once the background task
     * has finished.
     */
    private List<Frame> mFilterList;

    /**
     * Makes the previews off the main thread; a picture that can't be read gives none.
     */
    public void loadFilteredPreviews(Uri uri) {
        // Reset first so the loaded check answers false until this call's previews are ready.
        mFilterList = null;
        new AsyncTask<Void, Void, List<Frame>>() {
            @Override
            protected List<Frame> doInBackground(Void... voids) {
                Bitmap picture = decode(uri, PREVIEW_SIZE);
                List<Frame> filterList = new ArrayList<>();
                // An unreadable picture gives an empty list rather than null, so the loaded check
                // still turns true but with no filters.
                for (int i = 0; picture != null && i < FILTER_NAMES.length; i++) {
                    // The loop index is both the frame's id and the matrix index; drawableId is 0
                    // and type 4 marks a filter.
                    filterList.add(new Frame(i, 0, FILTER_NAMES[i], 4, false, applyFilter(picture, i)));
                }
                return filterList;
            }

            @Override
            protected void onPostExecute(List<Frame> filterList) {
                // Runs on the main thread, where callers read the list.
                mFilterList = filterList;
            }
        }.execute();
    }

    public boolean isFIlteredPreviewLoaded() {
        return mFilterList != null;
    }

    public List<Frame> getFilterList() {
        return mFilterList;
    }

    /**
     * Decodes and filters on the calling thread, so a caller on the main thread blocks for the
     * full decode. The frame's id must be 0 to 2, or the matrix lookup fails.
     */
    public Bitmap getFilteredBitmap(Frame frame, Uri uri) {
        Bitmap picture = decode(uri, PICTURE_SIZE);
        return picture == null ? null : applyFilter(picture, frame.getId());
    }

    private static Bitmap applyFilter(Bitmap picture, int filterId) {
        // The filter draws into a fresh ARGB_8888 bitmap of the same size, leaving the source
        // untouched.
        Bitmap filtered = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (FILTER_MATRICES[filterId] != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(FILTER_MATRICES[filterId]));
        }
        new Canvas(filtered).drawBitmap(picture, 0, 0, paint);
        return filtered;
    }

    /**
     * Reads the picture scaled down by a power of two until its longer side is at most maxSize.
     */
    private static Bitmap decode(Uri uri, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // The first pass reads only the dimensions; the stream is used up, so a second one is
            // opened for the pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = GlobalApplication.global_ctx.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Example for a 4000x3000 picture with maxSize 1280: 4000/1 and 4000/2 are over 1280,
            // 4000/4 = 1000 is not, so inSampleSize is 4 and the bitmap is about 1000x750. If the
            // bounds could not be read the width is negative and the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = GlobalApplication.global_ctx.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A failed open or read gives null, which both callers treat as no picture.
            return null;
        }
    }
}
