package com.ixvora.ixvora.dao.shop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to coin use, VIP claims and MOL orders: the MOL order id of a new order, and the
 * balances after the action. For a spec-search coin use, coin_amount is the new coin balance.
 */
public class MolOrderIdData {
    private @Expose
    @SerializedName("mol_order_id")
    String molOrderId;
    private @Expose
    @SerializedName("coin_amount")
    Integer coinAmount;
    private @Expose
    @SerializedName("remaining_coin")
    Integer remainingCoin;
    private @Expose
    @SerializedName("remaining_vip_time")
    Integer remainingVipTime;

    public String getMolOrderId() {
        return molOrderId;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public Integer getRemainingCoin() {
        return remainingCoin;
    }

    public Integer getRemainingVipTime() {
        return remainingVipTime;
    }
}
