package com.ixvora.ixvora.dao.get_sticker_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sticker: its id, sent as the sticker of a message, and its image url.
 */
public class Sticker {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("url")
    String url;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
