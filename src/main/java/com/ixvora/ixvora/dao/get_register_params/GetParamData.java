package com.ixvora.ixvora.dao.get_register_params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.GetData;

/**
 * The register params response: the envelope with the params object under "data".
 */
public class GetParamData extends GetData {
    private @Expose
    @SerializedName("data")
    Data data;

    public Data getData() {
        return data;
    }
}
