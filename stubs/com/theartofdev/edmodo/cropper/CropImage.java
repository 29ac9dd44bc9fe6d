/*
 * Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImage (not served here).
 * Written from its callers: CropImage.activity() gives a builder, whose start(activity) opens
 * CropImageActivity for request code 203; the activity lets the user pick or take an image, crop
 * it, and returns the cropped image's Uri, which getActivityResult(data) reads back.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropImage {

    /** The request code the crop activity is started with. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** The result code of a crop that failed. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";
    static final String OPTION_GUIDELINES = "guidelines";
    static final String OPTION_REQUESTED_WIDTH = "requestedWidth";
    static final String OPTION_REQUESTED_HEIGHT = "requestedHeight";
    static final String OPTION_MAX_ZOOM = "maxZoom";
    static final String OPTION_CROP_BUTTON_ICON = "cropButtonIcon";

    private CropImage() {
    }

    /**
     * Starts building the crop activity's settings.
     */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * Reads the crop activity's result (null when there is none).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !(data.hasExtra(EXTRA_RESULT_URI) || data.hasExtra(EXTRA_RESULT_ERROR))) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    /**
     * The intent CropImageActivity answers with.
     */
    static Intent resultIntent(Uri uri, Exception error) {
        Intent intent = new Intent();
        if (uri != null) {
            intent.putExtra(EXTRA_RESULT_URI, uri);
        }
        if (error != null) {
            intent.putExtra(EXTRA_RESULT_ERROR, error);
        }
        return intent;
    }

    /**
     * The settings of the crop activity, and its start.
     */
    public static final class ActivityBuilder {

        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private int requestedWidth;
        private int requestedHeight;
        private int maxZoom = 4;
        private int cropButtonIcon;

        private ActivityBuilder() {
        }

        /**
         * When the crop window's guidelines show.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * The largest size of the cropped image: a larger crop is scaled down to fit inside it.
         */
        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        /**
         * How far the user may zoom into the image.
         */
        public ActivityBuilder setMaxZoom(int maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        /**
         * The icon of the crop button.
         */
        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            cropButtonIcon = drawableRes;
            return this;
        }

        /**
         * Opens the crop activity; its result comes back to the activity's onActivityResult with
         * request code 203.
         */
        public void start(Activity activity) {
            activity.startActivityForResult(intent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent intent(Context context) {
            Bundle options = new Bundle();
            options.putString(OPTION_GUIDELINES, guidelines != null ? guidelines.name() : null);
            options.putInt(OPTION_REQUESTED_WIDTH, requestedWidth);
            options.putInt(OPTION_REQUESTED_HEIGHT, requestedHeight);
            options.putInt(OPTION_MAX_ZOOM, maxZoom);
            options.putInt(OPTION_CROP_BUTTON_ICON, cropButtonIcon);
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_OPTIONS, options);
            return intent;
        }
    }

    /**
     * The crop activity's result.
     */
    public static final class ActivityResult extends CropImageView.CropResult {

        ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }
    }
}
