/*
 * Computes image sizes without loading pixels, and fits one size into another while keeping its
 * aspect ratio.
 */
package com.quaterel.mecca.photo.frame.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Pair;

public class BitmapUtil {

    /**
     * The drawable's pixel width and height, read from its bounds without decoding the pixels.
     */
    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With bounds-only decoding no bitmap is returned; only the size fields are filled.
        BitmapFactory.decodeResource(resources, resId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The largest size with the bitmap's aspect ratio that fits the container, as (width, height).
     */
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> container,
                                                                          Pair<Integer, Integer> bitmap) {
        // The smaller of the two ratios keeps both sides inside. Example: a container of 1000x800
        // and a bitmap of 500x500 give ratios 2 and 1.6, so the result is 800x800.
        float scale = Math.min((float) container.first / bitmap.first, (float) container.second / bitmap.second);
        return new Pair<>(Math.round(bitmap.first * scale), Math.round(bitmap.second * scale));
    }
}
