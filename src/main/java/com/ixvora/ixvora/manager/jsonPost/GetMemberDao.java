package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names the member whose statistics or partner spec are asked for.
 */
public class GetMemberDao extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;

    public GetMemberDao(Integer memberId) {
        this.memberId = memberId;
    }
}
