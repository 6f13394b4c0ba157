package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has a Play Store purchase checked and credited. transaction_type_id is the coin or VIP type
 * bought, purchasing_type "coin" or "vip".
 */
public class PostValidateGooglePlayPurchasing extends PostAccessToken {
    private @Expose
    @SerializedName("transaction_type_id")
    Integer transactionTypeId;
    private @Expose
    @SerializedName("purchase_token")
    String purchaseToken;
    private @Expose
    @SerializedName("purchasing_type")
    String purchasingType;

    public PostValidateGooglePlayPurchasing(Integer transactionTypeId, String purchaseToken, String purchasingType) {
        this.transactionTypeId = transactionTypeId;
        this.purchaseToken = purchaseToken;
        this.purchasingType = purchasingType;
    }
}
