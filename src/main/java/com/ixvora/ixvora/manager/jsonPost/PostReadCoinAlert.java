/*
 * Sends coin_alert_id with the inherited token; the Integer parameter is stored as given, null
 * included.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marks a coin alert as read.
 */
public class PostReadCoinAlert extends PostAccessToken {
    private @Expose
    @SerializedName("coin_alert_id")
    Integer coinAlertId;

    public PostReadCoinAlert(Integer coinAlertId) {
        this.coinAlertId = coinAlertId;
    }
}
