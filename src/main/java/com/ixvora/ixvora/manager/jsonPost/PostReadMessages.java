package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marks the messages of a chat room as read.
 */
public class PostReadMessages extends PostAccessToken {
    private @Expose
    @SerializedName("room_id")
    Long roomId;

    public PostReadMessages(long roomId) {
        this.roomId = roomId;
    }
}
