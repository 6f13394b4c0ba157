package com.ixvora.ixvora.dao.shop;

import java.util.List;

/**
 * The row holding the pager of VIP features.
 */
public class ShopVipPagerItem extends BaseShopItem {
    private List<VipFeatureItem> vipFeatureItems;

    public ShopVipPagerItem(List<VipFeatureItem> vipFeatureItems) {
        this.vipFeatureItems = vipFeatureItems;
    }

    public List<VipFeatureItem> getVipFeatureItems() {
        return vipFeatureItems;
    }
}
