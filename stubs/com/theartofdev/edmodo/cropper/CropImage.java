/*
 * Stand-in for the image cropping library (com.theartofdev.edmodo.cropper), which no registry
 * serves. Its crop screen would outgrow this app, so this plain stand-in has no crop handles: it
 * hands back the whole picture.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // This stub takes the uri from the intent's data, while the library reads a parcelled
        // result from an extra. A null intent throws here, where the library returns null.
        return new ActivityResult(data.getData());
    }

    /**
     * Starts the crop screen. The crop options are taken and have no effect here.
     */
    public static class ActivityBuilder {

        private final Uri mUri;

        private ActivityBuilder(Uri uri) {
            mUri = uri;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(mUri),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {

        private final Uri mUri;

        private ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
