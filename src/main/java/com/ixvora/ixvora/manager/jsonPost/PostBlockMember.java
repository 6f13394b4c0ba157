/*
 * Sends member_id with the inherited access token; the int argument is boxed, so memberId is never
 * null.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Blocks a member.
 */
public class PostBlockMember extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;

    public PostBlockMember(int memberId) {
        this.memberId = memberId;
    }
}
