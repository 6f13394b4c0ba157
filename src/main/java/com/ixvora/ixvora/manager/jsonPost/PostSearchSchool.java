/*
 * Unlike the PostAccessToken bodies, this one does not read the token from UserProfileManager. The
 * caller sets both fields through the setters before sending.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Searches schools whose title matches search_string.
 */
public class PostSearchSchool {
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("search_string")
    String searchString;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
}
