package com.ixvora.ixvora.dao.get_register_params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a register params list. Id 99 stands for "other". Skin options also carry code,
 * a hex color without the leading "#"; countries carry their ISO code there, such as "TH".
 * Provinces carry the country_id of their country.
 */
public class ParamsItemDao {
    private @Expose
    @SerializedName("id")
    Integer id;
    private @Expose
    @SerializedName("title")
    String title;
    private @Expose
    @SerializedName("code")
    String code;
    private @Expose
    @SerializedName("country_id")
    Integer countryId;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public Integer getCountryId() {
        return countryId;
    }
}
