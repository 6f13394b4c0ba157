package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reports the user's answer to the review prompt: 21 dislike with message as feedback, 22 liked
 * and reviewed, 23 reviewed for free coins.
 */
public class PostUpdateReviewStatus extends PostAccessToken {
    private @Expose
    @SerializedName("status")
    Integer status;
    private @Expose
    @SerializedName("message")
    String message;

    public PostUpdateReviewStatus(Integer status, String message) {
        this.status = status;
        this.message = message;
    }
}
