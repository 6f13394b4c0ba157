// Stand-in for ML Kit's FaceDetection: gives a FaceDetector (whose process() fails here: face detection can't run on this host).
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
