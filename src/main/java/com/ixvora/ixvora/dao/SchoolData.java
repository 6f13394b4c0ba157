package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A school: one found by the school search, or one typed by the user, which has no id.
 */
public class SchoolData {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("title")
    String title;

    public SchoolData(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    public SchoolData(String title) {
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
