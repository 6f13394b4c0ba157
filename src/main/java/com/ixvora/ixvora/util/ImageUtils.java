/*
 * Builds Glide requests that put a URL or a drawable resource into an ImageView, and they differ
 * only in the options applied: none, circle crop, fit centre, or the private BlurTransformation
 * chained with a crop. loadAlertNotice adds a request listener that updates a progress bar and a
 * close button when the request ends. getImagePathFromInputStreamUri copies the bytes behind a
 * content Uri to a cache file and returns its path. The methods keep no state between calls, and
 * Glide holds the requests.
 */
package com.ixvora.ixvora.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads server images into views with Glide. Every load shows the placeholder while it runs and
 * when it fails. The blur variants hide the photos of members a user may not see yet.
 */
public class ImageUtils {

    /**
     * A null context returns before any request is made and leaves the view untouched; every
     * loader here starts with the same check. No crop option is set, so Glide picks its default
     * fit from the view's scale type.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * circleCrop cuts the largest centred circle and leaves the corners transparent, so the view's
     * background shows through there.
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadPlaceHolderImage(Context context, ImageView imageView, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(placeholderRes)
                .into(imageView);
    }

    public static void loadPlaceHolderCircleImage(Context context, ImageView imageView, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(placeholderRes)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * House-ad banners are shown whole, scaled to fit the ad box.
     */
    public static void loadImageAd(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().fitCenter().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * CenterCrop runs first, so only the part of the photo that fills the view is blurred.
     */
    public static void loadBlurImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation()))
                        .placeholder(placeholderRes)
                        .error(placeholderRes))
                .into(imageView);
    }

    public static void loadPlaceHolderBlurImage(Context context, ImageView imageView, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(placeholderRes)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                .into(imageView);
    }

    /**
     * The blur runs before CircleCrop, so the round edge and the transparent corners are cut after
     * blurring; the edge stays sharp and no transparency is smeared in.
     */
    public static void loadBlurCircleImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transform(new MultiTransformation<>(new BlurTransformation(), new CircleCrop()))
                        .placeholder(placeholderRes)
                        .error(placeholderRes))
                .into(imageView);
    }

    public static void loadPlaceHolderBlurCircleImage(Context context, ImageView imageView, int placeholderRes) {
        if (context == null) return;
        Glide.with(context)
                .load(placeholderRes)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(), new CircleCrop())))
                .into(imageView);
    }

    /**
     * The progress bar shows until the notice image has loaded or failed. The close button stays
     * hidden while loading and is then shown only when the notice may be closed.
     */
    public static void loadAlertNotice(Context context, ImageView imageView, String imageUrl, int placeholderRes,
                                       final ProgressBar progressBar, final View closeButton, final boolean showCloseButton) {
        if (context == null) return;
        // Both views are reset before the request, so a reused notice does not show a close button
        // from an earlier load while this one runs.
        progressBar.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks end in the same visibility, so the notice looks the same
                    // whether the image or the error placeholder is showing.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
                        // Returning false lets Glide still put the error placeholder into the
                        // view; true would leave that to this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Copies a picked content Uri into a file in the app's cache folder, so its EXIF orientation
     * can be read from a path. Returns null when the Uri cannot be read.
     */
    public static String getImagePathFromInputStreamUri(Context context, Uri uri) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            // The name is fixed, so each call overwrites the copy made by the call before it.
            File file = new File(context.getCacheDir(), "picked_image.jpg");
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB chunks until read returns -1 at the end of the stream, and writes only
            // the count actually read, since the last chunk is usually short.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shrinks the picture eight times and runs a box blur over it; Glide scales it back to the
     * view, which smooths it further.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Glide's cache keys for this transformation come only from this ID. Changing SAMPLING or
         * RADIUS without changing the ID would let old blurred bitmaps come back from the disk
         * cache.
         */
        private static final String ID = "com.ixvora.ixvora.util.ImageUtils.BlurTransformation";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
        private static final int SAMPLING = 8;
        private static final int RADIUS = 3;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Images under 8 pixels on a side would divide to 0, so Math.max keeps at least 1:
            // 800x600 becomes 100x75, and 5x5 becomes 1x1.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // A horizontal pass and then a vertical one give the average over a 7x7 square, apart
            // from integer rounding, while each pixel sums 14 values instead of 49.
            pixels = boxBlur(pixels, width, height, RADIUS, true);
            pixels = boxBlur(pixels, width, height, RADIUS, false);
            // The bitmap stays at the small size because outWidth and outHeight are not used.
            // setPixels overwrites every pixel, so old pool contents never show.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
            int[] out = new int[in.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    for (int k = -radius; k <= radius; k++) {
                        int sx = horizontal ? x + k : x;
                        int sy = horizontal ? y : y + k;
                        // Neighbours past the edge are skipped, not clamped, so x = 0 with radius
                        // 3 averages 4 pixels. k = 0 is always inside, so count is at least 1 and
                        // the division below is never by zero.
                        if (sx < 0 || sx >= width || sy < 0 || sy >= height) continue;
                        int p = in[sy * width + sx];
                        a += (p >>> 24) & 0xff;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        count++;
                    }
                    // Each average fits in 8 bits, so the channels pack back without overlap.
                    // Division truncates, so 255 and 0 over 2 give 127.
                    out[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
            return out;
        }

        @Override
        public boolean equals(Object o) {
            // All instances blur the same way, so any two are equal and share one hash; Glide
            // compares these to match memory-cache keys.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }
    }
}
