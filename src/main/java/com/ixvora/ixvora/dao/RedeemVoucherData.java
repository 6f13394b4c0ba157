package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of a redeemed voucher. coin_amount is set for a coin voucher; a VIP voucher has none
 * and gives vip_duration as a numeric string instead. remaining_coin and remaining_vip_time are
 * the balances after redeeming.
 */
public class RedeemVoucherData {
    private @Expose
    @SerializedName("remaining_coin")
    Integer remainingCoin;
    private @Expose
    @SerializedName("coin_amount")
    Integer coinAmount;
    private @Expose
    @SerializedName("vip_duration")
    String vipDuration;
    private @Expose
    @SerializedName("remaining_vip_time")
    Integer remainingVipTime;

    public Integer getRemainingCoin() {
        return remainingCoin;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public String getVipDuration() {
        return vipDuration;
    }

    public Integer getRemainingVipTime() {
        return remainingVipTime;
    }
}
