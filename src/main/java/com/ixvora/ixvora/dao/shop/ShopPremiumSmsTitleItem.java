package com.ixvora.ixvora.dao.shop;

/**
 * The title row above the premium SMS packages.
 */
public class ShopPremiumSmsTitleItem extends BaseShopItem {
    private String title;

    public ShopPremiumSmsTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
