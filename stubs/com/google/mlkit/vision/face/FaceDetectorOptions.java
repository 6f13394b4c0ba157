// Stand-in for ML Kit's FaceDetectorOptions: face detector settings (performance and landmark modes) built by FaceDetectorOptions.Builder.
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int LANDMARK_MODE_NONE = 1;

    private final int performanceMode;
    private final int landmarkMode;

    private FaceDetectorOptions(int performanceMode, int landmarkMode) {
        this.performanceMode = performanceMode;
        this.landmarkMode = landmarkMode;
    }

    @Override
    public String toString() {
        return "FaceDetectorOptions{performanceMode=" + performanceMode + ", landmarkMode=" + landmarkMode + "}";
    }

    /**
     * ML Kit's builder also sets classification and contour modes, minimum face size and tracking;
     * this one keeps only these two.
     */
    public static class Builder {
        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int landmarkMode = LANDMARK_MODE_NONE;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, landmarkMode);
        }
    }
}
