package com.ixvora.ixvora.dao.get_register_params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the app's own ads. rate is the fraction of draws it takes (0.1 for 10%); show_vip 0
 * hides it from VIP users. url may be an ixvora:// deep link. placement is where it is shown:
 * 1 card feed, 2 chat list, 3 chat.
 */
public class AdsDao {
    private @Expose
    @SerializedName("rate")
    Double rate;
    private @Expose
    @SerializedName("show_vip")
    Integer showVip;
    private @Expose
    @SerializedName("image_url")
    String imageUrl;
    private @Expose
    @SerializedName("url")
    String url;
    private @Expose
    @SerializedName("placement")
    Integer placement;

    public Double getRate() {
        return rate;
    }

    public Integer getShowVip() {
        return showVip;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public Integer getPlacement() {
        return placement;
    }
}
