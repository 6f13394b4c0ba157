package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The school search response: the envelope with the found schools under "data".
 */
public class SchoolDataCollection extends GetData {
    private @Expose
    @SerializedName("data")
    List<SchoolData> data = new ArrayList<>();

    public List<SchoolData> getData() {
        return data;
    }
}
