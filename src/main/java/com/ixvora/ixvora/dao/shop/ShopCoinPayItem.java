package com.ixvora.ixvora.dao.shop;

import com.ixvora.ixvora.dao.get_register_params.CoinType;

/**
 * A coin package for sale, with its price text. percentSave, when set and above 0, shows a saving
 * ribbon; fullPriceText, when set, is the old price shown struck through.
 */
public class ShopCoinPayItem extends BaseShopItem {
    private CoinType coinType;
    private String priceText;
    private Integer percentSave;
    private String fullPriceText;

    public ShopCoinPayItem(CoinType coinType, String priceText, Integer percentSave, String fullPriceText) {
        this.coinType = coinType;
        this.priceText = priceText;
        this.percentSave = percentSave;
        this.fullPriceText = fullPriceText;
    }

    public CoinType getCoinType() {
        return coinType;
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
