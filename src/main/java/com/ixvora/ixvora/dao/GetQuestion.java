package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A profile question. param_name is the key of the options in the register params and
 * user_param_name the key sent in the update request. required 1 hides skip; multiple 1 allows
 * several answers.
 */
public class GetQuestion {
    private @Expose
    @SerializedName("user_param_name")
    String userParamName;
    private @Expose
    @SerializedName("param_name")
    String paramName;
    private @Expose
    @SerializedName("title")
    String title;
    private @Expose
    @SerializedName("description")
    String description;
    private @Expose
    @SerializedName("required")
    Integer required;
    private @Expose
    @SerializedName("multiple")
    Integer multiple;

    public String getUserParamName() {
        return userParamName;
    }

    public String getParamName() {
        return paramName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getRequired() {
        return required;
    }

    public Integer getMultiple() {
        return multiple;
    }
}
