package com.ixvora.ixvora.dao.get_sticker_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A sticker set; preview_url is the image of its tab. locked 1 marks a paid set, which needs the
 * sticker coin unlock unless the user is VIP. type "pose" marks the set of verification poses.
 */
public class StickerSet {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("preview_url")
    String previewUrl;
    private @Expose
    @SerializedName("stickers")
    List<Sticker> stickers;
    private @Expose
    @SerializedName("locked")
    Integer locked;
    private @Expose
    @SerializedName("type")
    String type;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Integer getLocked() {
        return locked;
    }

    public String getType() {
        return type;
    }
}
