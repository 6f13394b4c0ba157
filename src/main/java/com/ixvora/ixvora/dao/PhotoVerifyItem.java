package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pose to copy for photo verification: its id, its sample image url, the user's current main
 * photo and the guideline page.
 */
public class PhotoVerifyItem {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("url")
    String url;
    private @Expose
    @SerializedName("main_photo")
    String mainPhoto;
    private @Expose
    @SerializedName("guideline_url")
    String guidelineUrl;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public String getGuideline_url() {
        return guidelineUrl;
    }
}
