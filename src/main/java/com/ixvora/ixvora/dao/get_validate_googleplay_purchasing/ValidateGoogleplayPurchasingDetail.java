package com.ixvora.ixvora.dao.get_validate_googleplay_purchasing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The balance after a validated Play Store purchase: the coins for a coin package, the VIP time
 * for a VIP package.
 */
public class ValidateGoogleplayPurchasingDetail {
    private @Expose
    @SerializedName("remaining_coin")
    Integer remainingCoin;
    private @Expose
    @SerializedName("remaining_vip_time")
    Integer remainingVipTime;

    public Integer getRemainingCoin() {
        return remainingCoin;
    }

    public Integer getRemainingVipTime() {
        return remainingVipTime;
    }
}
