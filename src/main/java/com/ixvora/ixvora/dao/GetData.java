package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope every response carries. res_code 1 means success and 6 means maintenance mode;
 * any other code is a failure described by res_desc.
 */
public class GetData {
    private @Expose
    @SerializedName("res_code")
    Integer resCode;
    private @Expose
    @SerializedName("res_desc")
    String resDesc;

    public Integer getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }
}
