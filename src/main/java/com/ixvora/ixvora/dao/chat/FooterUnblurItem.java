package com.ixvora.ixvora.dao.chat;

/**
 * The footer row of a blurred chat, offering the user's free and lucky-draw unblurs left.
 */
public class FooterUnblurItem extends BaseMessageItem {
    private String displayName;
    private int remainingUnblurFree;
    private int remainingUnblurLuckyDraw;

    public FooterUnblurItem(String displayName, int remainingUnblurFree, int remainingUnblurLuckyDraw) {
        this.displayName = displayName;
        this.remainingUnblurFree = remainingUnblurFree;
        this.remainingUnblurLuckyDraw = remainingUnblurLuckyDraw;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getRemainingUnblurFree() {
        return remainingUnblurFree;
    }

    public int getRemainingUnblurLuckyDraw() {
        return remainingUnblurLuckyDraw;
    }
}
