// Stand-in for ML Kit's Face: a detected face (bounding box, head yaw); detection can't run here, so none is ever made.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {

    private final Rect boundingBox;
    private final float headEulerAngleY;

    Face(Rect boundingBox, float headEulerAngleY) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }
}
