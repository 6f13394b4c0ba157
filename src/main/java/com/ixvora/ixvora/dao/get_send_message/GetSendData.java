package com.ixvora.ixvora.dao.get_send_message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.get_messages.Message;

/**
 * The answer to a message sent over REST: the stored message and the room's state after it.
 */
public class GetSendData {
    private @Expose
    @SerializedName("message")
    Message message;
    private @Expose
    @SerializedName("room_active")
    Integer roomActive;
    private @Expose
    @SerializedName("blocked")
    Integer blocked;

    public Message getMessage() {
        return message;
    }

    public Integer getRoomActive() {
        return roomActive;
    }

    public Integer getBlocked() {
        return blocked;
    }
}
