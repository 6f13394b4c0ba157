package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image notice from the register params. show_close_button 0 makes it mandatory; otherwise it
 * is shown again only after show_every_seconds.
 */
public class AlertNotice {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("link")
    String link;
    private @Expose
    @SerializedName("image_url")
    String imageUrl;
    private @Expose
    @SerializedName("show_close_button")
    Integer showCloseButton;
    private @Expose
    @SerializedName("show_every_seconds")
    Long showEverySeconds;

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getShowCloseButton() {
        return showCloseButton;
    }

    public Long getShowEverySeconds() {
        return showEverySeconds;
    }
}
