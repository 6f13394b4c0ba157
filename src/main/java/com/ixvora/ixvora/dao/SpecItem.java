/*
 * Holds the state of one spec tag as a plain mutable bean: the tag's icon, label and enabled flag,
 * plus the title, message and icon of its dialog, all filled through setters.
 */
package com.ixvora.ixvora.dao;

/**
 * One tag in a member's spec box, with the dialog shown when it is tapped.
 */
public class SpecItem {
    /**
     * iconRes and dialogIcon are int resource ids that stay 0 until set, just as enabled stays
     * false and the strings stay null.
     */
    private int iconRes;
    private String message;
    private boolean enabled;
    private String title;
    private String dialogMessage;
    private int dialogIcon;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public int getDialogIcon() {
        return dialogIcon;
    }

    public void setDialogIcon(int dialogIcon) {
        this.dialogIcon = dialogIcon;
    }
}
