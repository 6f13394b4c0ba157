package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for a page of the messages with a member. With min_id the page holds older messages
 * than it; max_id is the newest message already cached. Either may be null.
 */
public class PostGetMessages extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;
    private @Expose
    @SerializedName("min_id")
    Long minId;
    private @Expose
    @SerializedName("max_id")
    Long maxId;

    public PostGetMessages(int memberId, Long minId, Long maxId) {
        this.memberId = memberId;
        this.minId = minId;
        this.maxId = maxId;
    }
}
