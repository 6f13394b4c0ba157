package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Submits a photo of an ID card, as base64, for verification.
 */
public class PostSubmitIdCardVerify extends PostAccessToken {
    private @Expose
    @SerializedName("photo")
    String photo;

    public PostSubmitIdCardVerify(String photo) {
        this.photo = photo;
    }
}
