package com.ixvora.ixvora.dao.shop;

/**
 * One page of the VIP feature pager in the shop: an icon with a title and a description.
 */
public class VipFeatureItem {
    private String title;
    private String description;
    private int imgRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
