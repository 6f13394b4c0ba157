/*
 * Sends room_id with the inherited token; the boxed Long parameter lets a null room id through
 * unchanged.
 */
package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Deletes one chat room.
 */
public class PostDeleteChatRooms extends PostAccessToken {
    private @Expose
    @SerializedName("room_id")
    Long roomId;

    public PostDeleteChatRooms(Long roomId) {
        this.roomId = roomId;
    }
}
