/*
 * Runs ML Kit face detection on one bitmap and reports a single verdict through a listener, with
 * some rejection reasons waived according to a detection mode. Callers chain the setters to supply
 * the bitmap, listener and mode, then call executeFaceDetection. The verdict arrives later through
 * the detection task's callbacks. When Google Play services are unavailable, or when detection
 * fails, the listener is told that a face was found.
 */
package com.ixvora.ixvora.manager

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectionManager {
    private var imageBitmap: Bitmap? = null
    private var resultListener: ResultListener? = null
    /**
     * Entries are only ever added, so calling setDetectionMode or setIgnoreCase more than once
     * keeps accumulating waived reasons for the life of the instance.
     */
    private val ignoreCases: MutableList<FaceNotFoundTypes> = ArrayList()

    fun setImageBitmap(bitmap: Bitmap): FaceDetectionManager {
        this.imageBitmap = bitmap
        return this
    }

    fun setListener(listener: ResultListener): FaceDetectionManager {
        this.resultListener = listener
        return this
    }

    fun setDetectionMode(detectionMode: DetectionMode): FaceDetectionManager {
        when (detectionMode) {
            DetectionMode.NORMAL_PROFILE_PHOTO -> setIgnoreCase(
                FaceNotFoundTypes.TOO_MANY_PERSON,
                FaceNotFoundTypes.TOO_FAR,
                FaceNotFoundTypes.NOT_FULL_FACE
            )
            DetectionMode.ID_CARD_VERIFICATION -> setIgnoreCase(FaceNotFoundTypes.TOO_MANY_PERSON)
            // These two modes waive nothing, so every rejection reason applies.
            DetectionMode.PHOTO_VERIFICATION, DetectionMode.MAIN_PROFILE_PHOTO -> {}
        }
        return this
    }

    fun setIgnoreCase(vararg ignoreTypes: FaceNotFoundTypes): FaceDetectionManager {
        for (types in ignoreTypes) {
            ignoreCases.add(types)
        }
        return this
    }

    enum class FaceNotFoundTypes {
        TOO_MANY_PERSON, NO_PERSON, NOT_FULL_FACE, TOO_FAR
    }

    interface ResultListener {
        fun onFaceNotFound(tag: FaceNotFoundTypes?)
        fun onFaceFound()
    }

    enum class DetectionMode {
        MAIN_PROFILE_PHOTO, NORMAL_PROFILE_PHOTO, PHOTO_VERIFICATION, ID_CARD_VERIFICATION
    }

    fun executeFaceDetection() {
        if (!HMSManager.isGooglePlayServicesAvailable()) {
            resultListener?.onFaceFound()
            return
        }
        // Without a bitmap it returns silently and the listener hears nothing.
        if (imageBitmap == null) return
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE).build()
        val detector = FaceDetection.getClient(options)
        val image = InputImage.fromBitmap(imageBitmap!!, 0)
        val imgSize = imageBitmap!!.height * imageBitmap!!.width

        val result = detector.process(image)
            .addOnSuccessListener { faces ->
                if (faces.size == 0) {
                    resultListener?.onFaceNotFound(FaceNotFoundTypes.NO_PERSON)
                } else if (faces.size == 1) {
                    val faceBox = faces[0].boundingBox
                    val faceSize = faceBox.width() * faceBox.height()
                    val headY = faces[0].headEulerAngleY
                    // A face counts as too far when its box covers less than 5% of the image area.
                    // In a 1000x1000 image the limit is 50000, so a 200x200 box of 40000 fails.
                    // When TOO_FAR is waived, a small face does not pass outright; it goes on to
                    // the angle check.
                    if (faceSize < imgSize * 0.05 && !ignoreCases.contains(FaceNotFoundTypes.TOO_FAR)) {
                        resultListener?.onFaceNotFound(FaceNotFoundTypes.TOO_FAR)
                    } else if (headY > 45 || headY < -45) {
                        if (ignoreCases.contains(FaceNotFoundTypes.NOT_FULL_FACE)) {
                            resultListener?.onFaceFound()
                        } else {
                            resultListener?.onFaceNotFound(FaceNotFoundTypes.NOT_FULL_FACE)
                        }
                    } else {
                        resultListener?.onFaceFound()
                    }
                } else {
                    // Two or more faces pass only when TOO_MANY_PERSON is waived, as it is in the
                    // NORMAL_PROFILE_PHOTO and ID_CARD_VERIFICATION modes.
                    if (ignoreCases.contains(FaceNotFoundTypes.TOO_MANY_PERSON)) {
                        resultListener?.onFaceFound()
                    } else {
                        resultListener?.onFaceNotFound(FaceNotFoundTypes.TOO_MANY_PERSON)
                    }
                }
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
                resultListener?.onFaceFound()
            }
    }
}
