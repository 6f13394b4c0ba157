/*
 * Gson request body for the verify call, filled through setters instead of a constructor; each
 * field is written under its snake_case name, and any setter left uncalled leaves that field null.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Verifies the user's Facebook account (facebook_token) or phone number (account_kit_token or
 * sms_token, the proof of a checked OTP).
 */
public class PostVerify {
    /**
     * Must be set by the caller, since this class does not extend PostAccessToken as the other
     * request bodies do.
     */
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("facebook_token")
    String facebookToken;
    private @Expose
    @SerializedName("account_kit_token")
    String accountKitToken;
    /**
     * Used in place of account_kit_token for phone verification.
     */
    private @Expose
    @SerializedName("sms_token")
    String smsToken;
    private @Expose
    @SerializedName("language")
    String language;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setAccountKitToken(String accountKitToken) {
        this.accountKitToken = accountKitToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
