package com.ixvora.ixvora.dao.get_user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new agreement the user has to accept, as HTML.
 */
public class Agreement {
    private @Expose
    @SerializedName("html_content")
    String htmlContent;

    public String getHtml_content() {
        return htmlContent;
    }
}
