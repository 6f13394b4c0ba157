package com.ixvora.ixvora.dao.shop;

import com.ixvora.ixvora.dao.get_register_params.VipType;

/**
 * A VIP package for sale, with its price text. percentSave, when set and above 0, shows a saving
 * ribbon; fullPriceText, when set, is the old price shown struck through.
 */
public class ShopVipPayItem extends BaseShopItem {
    private VipType vipType;
    private String priceText;
    private Integer percentSave;
    private String fullPriceText;

    public ShopVipPayItem(VipType vipType, String priceText, Integer percentSave, String fullPriceText) {
        this.vipType = vipType;
        this.priceText = priceText;
        this.percentSave = percentSave;
        this.fullPriceText = fullPriceText;
    }

    public VipType getVipType() {
        return vipType;
    }

    public String getPriceText() {
        return priceText;
    }

    public Integer getPercentSave() {
        return percentSave;
    }

    public String getFullPriceText() {
        return fullPriceText;
    }
}
