/*
 * Reads an image file's EXIF orientation into static state and then turns or mirrors a decoded
 * bitmap by it, so setLastestImageOrientation must run for the same file before
 * rotateImageOrientation.
 */
package com.ixvora.ixvora.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Cameras often save the picture sideways and record the turn in the EXIF orientation. The
 * orientation of the last file read is kept, so the decoded bitmap can be turned upright.
 */
public class CameraUtils {

    /**
     * Shared by every caller; it starts as normal, so a bitmap turned before any file is read
     * comes back unchanged.
     */
    private static int lastestImageOrientation = ExifInterface.ORIENTATION_NORMAL;

    public static void setLastestImageOrientation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            lastestImageOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable file resets to normal, so the turn of an earlier image is not applied
            // to this one.
            lastestImageOrientation = ExifInterface.ORIENTATION_NORMAL;
        }
    }

    public static Bitmap rotateImageOrientation(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Transpose and transverse fall to default, which returns the same bitmap object.
        switch (lastestImageOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            default:
                return bitmap;
        }
        // For example, a 400x300 bitmap with ROTATE_90 comes back as a new 300x400 bitmap,
        // smoothed because the filter flag is true.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
