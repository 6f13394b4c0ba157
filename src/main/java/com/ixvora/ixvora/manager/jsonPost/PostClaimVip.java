package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Claims a free VIP type, such as 101, the given VIP.
 */
public class PostClaimVip {
    private @Expose
    @SerializedName("access_token")
    String accessToken;
    private @Expose
    @SerializedName("vip_type_id")
    Integer vipTypeId;

    public PostClaimVip(String accessToken, int vipTypeId) {
        this.accessToken = accessToken;
        this.vipTypeId = vipTypeId;
    }
}
