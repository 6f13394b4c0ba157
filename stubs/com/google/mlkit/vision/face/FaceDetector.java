// Stand-in for ML Kit's FaceDetector: process() gives a Task that fails, because ML Kit's face model can't run on this host.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public final class FaceDetector {

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forException(new UnsupportedOperationException(
                "ML Kit face detection can't run on this host (no native face model); "
                        + image + " not processed with " + options + "."));
    }
}
