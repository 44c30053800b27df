// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper): builds the intent for CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 用法：CropImage.activity(uri).setAspectRatio(w, h).setOutputUri(out).start(activity)，
 * 结果在 onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, ...) 中用 getActivityResult(data) 读取。
 */
public final class CropImage {

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String OPTION_ASPECT_X = "aspectRatioX";
    static final String OPTION_ASPECT_Y = "aspectRatioY";
    static final String OPTION_FIX_ASPECT = "fixAspectRatio";
    static final String OPTION_SHAPE = "cropShape";
    static final String OPTION_OUTPUT = "outputUri";
    static final String OPTION_FLIPPING = "allowFlipping";

    static final String RESULT_ORIGINAL_URI = "originalUri";
    static final String RESULT_URI = "uri";
    static final String RESULT_ERROR = "error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** data 为空（例如用户取消）时返回 null */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Bundle b = data.getBundleExtra(CROP_IMAGE_EXTRA_RESULT);
        if (b == null) {
            return null;
        }
        return new ActivityResult((Uri) b.getParcelable(RESULT_ORIGINAL_URI), (Uri) b.getParcelable(RESULT_URI),
                (Exception) b.getSerializable(RESULT_ERROR));
    }

    public static final class ActivityBuilder {

        private final Uri mSource;
        private final Bundle mOptions = new Bundle();

        private ActivityBuilder(Uri source) {
            mSource = source;
            mOptions.putString(OPTION_SHAPE, CropImageView.CropShape.RECTANGLE.name());
            mOptions.putBoolean(OPTION_FLIPPING, true);
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            if (aspectRatioX <= 0 || aspectRatioY <= 0) {
                throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
            }
            mOptions.putInt(OPTION_ASPECT_X, aspectRatioX);
            mOptions.putInt(OPTION_ASPECT_Y, aspectRatioY);
            mOptions.putBoolean(OPTION_FIX_ASPECT, true);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mOptions.putString(OPTION_SHAPE, cropShape.name());
            return this;
        }

        public ActivityBuilder setOutputUri(Uri outputUri) {
            mOptions.putParcelable(OPTION_OUTPUT, outputUri);
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            mOptions.putBoolean(OPTION_FLIPPING, allowFlipping);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, mOptions);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** 裁剪结果 */
    public static final class ActivityResult {

        private final Uri mOriginalUri;
        private final Uri mUri;
        private final Exception mError;

        ActivityResult(Uri originalUri, Uri uri, Exception error) {
            mOriginalUri = originalUri;
            mUri = uri;
            mError = error;
        }

        public boolean isSuccessful() {
            return mError == null;
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
