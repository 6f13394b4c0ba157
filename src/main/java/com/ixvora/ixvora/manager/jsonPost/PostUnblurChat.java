/*
 * Sends room_id with the inherited token; the primitive long parameter means roomId is never null.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks to unblur a chat room.
 */
public class PostUnblurChat extends PostAccessToken {
    private @Expose
    @SerializedName("room_id")
    Long roomId;

    public PostUnblurChat(long roomId) {
        this.roomId = roomId;
    }
}
