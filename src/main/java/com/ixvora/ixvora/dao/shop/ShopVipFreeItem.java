package com.ixvora.ixvora.dao.shop;

import com.ixvora.ixvora.dao.get_register_params.VipType;

/**
 * A free VIP row: the VIP type that can be claimed.
 */
public class ShopVipFreeItem extends BaseShopItem {
    private VipType vipType;

    public ShopVipFreeItem(VipType vipType) {
        this.vipType = vipType;
    }

    public VipType getVipType() {
        return vipType;
    }
}
