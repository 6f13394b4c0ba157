/*
 * Sends email with the inherited token, which stays null for a guest; the address is stored as
 * passed.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for a password reset mail.
 */
public class PostResetPassword extends PostAccessToken {
    private @Expose
    @SerializedName("email")
    String email;

    public PostResetPassword(String email) {
        this.email = email;
    }
}
