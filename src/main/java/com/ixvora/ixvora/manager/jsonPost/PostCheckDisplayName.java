package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks whether a phone number, such as "+66812345678", is free to register. language is the
 * two-letter code of the device language.
 */
public class PostCheckDisplayName extends PostAccessToken {
    private @Expose
    @SerializedName("phone_number")
    String phoneNumber;
    private @Expose
    @SerializedName("language")
    String language;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
