// Stand-in for ML Kit's InputImage: an image (a bitmap and its rotation) to run a detector on.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {

    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    @Override
    public String toString() {
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " image rotated " + rotationDegrees + " degrees";
    }
}
