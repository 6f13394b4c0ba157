/*
 * Sends voucher_code with the inherited token; the code is stored exactly as passed, with no
 * trimming.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Redeems a voucher code.
 */
public class PostRedeemVoucher extends PostAccessToken {
    private @Expose
    @SerializedName("voucher_code")
    String voucherCode;

    public PostRedeemVoucher(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
