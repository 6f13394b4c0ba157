package com.ixvora.ixvora.dao.shop;

import com.ixvora.ixvora.dao.get_register_params.CoinType;

/**
 * A free-coin task row: the coin type whose task earns coins.
 */
public class ShopCoinFreeItem extends BaseShopItem {
    private CoinType coinType;

    public ShopCoinFreeItem(CoinType coinType) {
        this.coinType = coinType;
    }

    public CoinType getCoinType() {
        return coinType;
    }
}
