package com.ixvora.ixvora.dao.shop;

/**
 * Base of the rows in the shop list.
 */
public abstract class BaseShopItem {
}
