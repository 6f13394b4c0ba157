/*
 * Sends alert_id with the inherited token; the Integer parameter is stored as given, null
 * included.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marks a server alert as read.
 */
public class PostReadAlert extends PostAccessToken {
    private @Expose
    @SerializedName("alert_id")
    Integer alertId;

    public PostReadAlert(Integer alertId) {
        this.alertId = alertId;
    }
}
