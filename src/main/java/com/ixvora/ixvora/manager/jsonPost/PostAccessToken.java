package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

/**
 * A body that names the logged-in user by access_token, taken from UserProfileManager when the
 * body is built. A guest has an empty token, which is left out. The other bodies extend it to
 * carry the token with their own keys.
 */
public class PostAccessToken {
    private @Expose
    @SerializedName("access_token")
    String accessToken;

    public PostAccessToken() {
        String token = UserProfileManager.getInstance().getUserAccessToken();
        if (token != null && !token.isEmpty()) {
            this.accessToken = token;
        }
    }
}
