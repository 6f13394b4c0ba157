/*
 * Gives the cache file the crop step writes, downloads a remote photo into the app's pictures
 * folder, encodes bitmaps as base64 JPEG for upload, and animates a view open or shut. The
 * download runs on the caller's thread and reports back by posting one of two Runnables to the
 * main looper. expand and collapse share durationFor, so both animations take one millisecond per
 * dp of height.
 */
package com.ixvora.ixvora.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Local image files (crop target, downloaded Facebook photo), the base64 upload encoding and a few
 * view helpers.
 */
public class LocalImageManager {

    private static final String CROP_FILE_NAME = "crop_image.jpg";
    private static final String DOWNLOAD_FILE_NAME = "image.jpg";
    private static final int JPEG_QUALITY = 80;

    /**
     * The one file the square crop writes to and the caller reads back.
     */
    public static Uri loadBitmapUri(Context context) {
        // Each crop overwrites this same file in the app's cache directory.
        File file = new File(context.getCacheDir(), CROP_FILE_NAME);
        return Uri.fromFile(file);
    }

    /**
     * Downloads the photo to the same image.jpg the camera writes, on the calling (worker) thread.
     * The callbacks run on the main thread.
     */
    public static void StartDownloadImageFromFacebook(String photoUrl, final Runnable onSuccess, final Runnable onError, Context context) throws IOException {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), DOWNLOAD_FILE_NAME);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            connection = (HttpURLConnection) new URL(photoUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // The file is opened only after a 200 answer, so any other status leaves the earlier
            // image.jpg untouched and posts onError without throwing.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                mainHandler.post(onError);
                return;
            }
            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            mainHandler.post(onSuccess);
        } catch (IOException e) {
            // onError is posted before the exception is rethrown, so the main thread hears of the
            // failure even if the caller only logs the exception.
            mainHandler.post(onError);
            throw e;
        } finally {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * JPEG, base64 without line breaks. A wider bitmap is first scaled down to maxWidth, keeping
     * its ratio; a null maxWidth keeps the size.
     */
    public static String encodeImageBitmap(Bitmap bitmap, Integer maxWidth) {
        Bitmap source = bitmap;
        if (maxWidth != null && maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            // For example 2000x1500 with maxWidth 1000 scales by 0.5 to 1000x750; Math.max keeps a
            // very flat bitmap such as 4000x1 at height 1 instead of 0.
            int height = Math.round(bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth()));
            source = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(height, 1), true);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Grows the view from 0 to its wrap-content height, then leaves it visible.
     */
    public static void expand(final View view) {
        // Measures against the parent's exact width so wrapped text reports its real height;
        // before the parent has been laid out its width is 0, and the width is then left
        // unconstrained.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts almost closed before becoming visible, so the first frame does not flash the full
        // height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame switches to WRAP_CONTENT rather than the measured pixels, so
                // later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(targetHeight, view.getContext()));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view to 0, then hides it.
     */
    public static void collapse(final View view) {
        // Uses the last measured height: a view that was never measured gives 0, which makes a 1
        // ms animation that hides it at once.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    // Restores WRAP_CONTENT once hidden, so a later plain setVisibility(VISIBLE)
                    // shows the view at its natural size.
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(initialHeight, view.getContext()));
        view.startAnimation(animation);
    }

    /**
     * One millisecond per dp moved, so short rows open quickly.
     */
    private static long durationFor(int heightPx, Context context) {
        // For example 300 px at density 2.0 is 150 dp, so 150 ms; Math.max keeps a zero height
        // from giving a zero duration.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.max((long) (heightPx / density), 1L);
    }

    public static int dpToPx(int dp, Context context) {
        // For example 16 dp at density 2.625 is 42.0 px; rounding keeps a value such as 41.99 from
        // dropping to 41.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Rounds half up, for example 3.45 with 1 place gives 3.5.
     */
    public static double roundWithDecimeal(double value, int places) {
        // Double.toString gives the shortest decimal text of the double, so 2.675 rounds to 2.68;
        // new BigDecimal(2.675) would see the binary value just below it and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
