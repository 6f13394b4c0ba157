package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Deletes the user's account; reason is the text of the reason the user chose.
 */
public class PostDeleteAccount extends PostAccessToken {
    private @Expose
    @SerializedName("reason")
    String reason;

    public PostDeleteAccount(String reason) {
        this.reason = reason;
    }
}
