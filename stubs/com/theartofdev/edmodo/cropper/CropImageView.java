/*
 * Stand-in for the image cropping library (com.theartofdev.edmodo.cropper), which no registry
 * serves. Its crop screen would outgrow this app, so this plain stand-in has no crop handles: it
 * hands back the whole picture.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        /**
         * This stub has only ON; the library also has OFF and ON_TOUCH.
         */
        ON
    }
}
