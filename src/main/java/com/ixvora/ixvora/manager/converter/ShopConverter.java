package com.ixvora.ixvora.manager.converter;

import com.android.billingclient.api.ProductDetails;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.shop.BaseShopItem;
import com.ixvora.ixvora.dao.shop.ShopCoinFreeItem;
import com.ixvora.ixvora.dao.shop.ShopCoinPayItem;
import com.ixvora.ixvora.dao.shop.ShopPremiumSmsTitleItem;
import com.ixvora.ixvora.dao.shop.ShopVipFreeItem;
import com.ixvora.ixvora.dao.shop.ShopVipPagerItem;
import com.ixvora.ixvora.dao.shop.ShopVipPayItem;
import com.ixvora.ixvora.dao.shop.VipFeatureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the coin and VIP types of the register params into the rows of a shop page. Play Store
 * rows show the store's own price for the product; other channels show the price the server
 * gives.
 */
public class ShopConverter {

    public static List<BaseShopItem> createCoinFreeList(List<CoinType> coinTypes) {
        List<BaseShopItem> items = new ArrayList<>();
        if (coinTypes == null) {
            return items;
        }
        for (CoinType coinType : coinTypes) {
            items.add(new ShopCoinFreeItem(coinType));
        }
        return items;
    }

    /**
     * With store products, a coin pack the store does not sell is left out.
     */
    public static List<BaseShopItem> createCoinPayList(List<CoinType> coinTypes, List<ProductDetails> productDetailsList) {
        List<BaseShopItem> items = new ArrayList<>();
        if (coinTypes == null) {
            return items;
        }
        for (CoinType coinType : coinTypes) {
            if (productDetailsList != null) {
                String price = findStorePrice(productDetailsList, coinType.getProductId());
                if (price != null) {
                    items.add(new ShopCoinPayItem(coinType, price, coinType.getPercentSave(), coinType.getFullPrice()));
                }
            } else {
                items.add(new ShopCoinPayItem(coinType, coinType.getPrice(), coinType.getPercentSave(), coinType.getFullPrice()));
            }
        }
        return items;
    }

    public static BaseShopItem createPremiumSmsTitle(String title) {
        return new ShopPremiumSmsTitleItem(title);
    }

    public static BaseShopItem createVipPager(List<VipFeatureItem> vipFeatureItems) {
        return new ShopVipPagerItem(vipFeatureItems);
    }

    public static List<BaseShopItem> createVipFreeList(List<VipType> vipTypes) {
        List<BaseShopItem> items = new ArrayList<>();
        if (vipTypes == null) {
            return items;
        }
        for (VipType vipType : vipTypes) {
            items.add(new ShopVipFreeItem(vipType));
        }
        return items;
    }

    /**
     * With store products, a VIP package the store does not sell is left out.
     */
    public static List<BaseShopItem> createVipPayList(List<VipType> vipTypes, List<ProductDetails> productDetailsList) {
        List<BaseShopItem> items = new ArrayList<>();
        if (vipTypes == null) {
            return items;
        }
        for (VipType vipType : vipTypes) {
            if (productDetailsList != null) {
                String price = findStorePrice(productDetailsList, vipType.getProductId());
                if (price != null) {
                    items.add(new ShopVipPayItem(vipType, price, vipType.getPercentSave(), vipType.getFullPrice()));
                }
            } else {
                items.add(new ShopVipPayItem(vipType, vipType.getPrice(), vipType.getPercentSave(), vipType.getFullPrice()));
            }
        }
        return items;
    }

    /**
     * The store's formatted price of the product, or null when the store does not sell it.
     */
    private static String findStorePrice(List<ProductDetails> productDetailsList, String productId) {
        if (productId == null) {
            return null;
        }
        for (ProductDetails productDetails : productDetailsList) {
            if (productId.equals(productDetails.getProductId()) && productDetails.getOneTimePurchaseOfferDetails() != null) {
                return productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            }
        }
        return null;
    }
}
