/*
 * Sends member_id with the inherited token; the Integer parameter is stored as given, null
 * included.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Follows (likes) a member.
 */
public class PostFollowMember extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;

    public PostFollowMember(Integer memberId) {
        this.memberId = memberId;
    }
}
