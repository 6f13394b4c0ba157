package com.ixvora.ixvora.dao.stat;

/**
 * One box of a member's statistics: an icon and color, its caption, and the title and description
 * shown in its dialog. haveData is false for the locked boxes and for statistics without data.
 */
public class StatItem {
    private boolean haveData;
    private int imgRes;
    private int colorRes;
    private String title;
    private String popupTitle;
    private String description;

    public boolean isHaveData() {
        return haveData;
    }

    public void setHaveData(boolean haveData) {
        this.haveData = haveData;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
