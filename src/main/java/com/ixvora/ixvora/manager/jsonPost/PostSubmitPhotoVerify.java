package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Submits a photo of the user copying the pose photo_verify_id, as base64, for verification.
 */
public class PostSubmitPhotoVerify extends PostAccessToken {
    private @Expose
    @SerializedName("photo_verify_id")
    Integer photoVerifyId;
    private @Expose
    @SerializedName("photo")
    String photo;

    public PostSubmitPhotoVerify(Integer photoVerifyId, String photo) {
        this.photoVerifyId = photoVerifyId;
        this.photo = photo;
    }
}
