package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope with a payload under "data". It keeps res_code and res_desc from GetData, so
 * callbacks can check the code on any body.
 */
public class GetDataItem<T> extends GetData {
    private @Expose
    @SerializedName("data")
    T data;

    public T getData() {
        return data;
    }
}
