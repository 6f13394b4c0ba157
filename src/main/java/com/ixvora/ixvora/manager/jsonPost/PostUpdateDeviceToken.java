package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registers the push token of this device; device_type "A" is Android.
 */
public class PostUpdateDeviceToken extends PostAccessToken {
    private @Expose
    @SerializedName("device_token")
    String deviceToken;
    private @Expose
    @SerializedName("device_type")
    String deviceType;

    public PostUpdateDeviceToken(String deviceToken, String deviceType) {
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
    }
}
