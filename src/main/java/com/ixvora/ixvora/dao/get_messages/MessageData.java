package com.ixvora.ixvora.dao.get_messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of messages with its room. The room is null while no room exists yet.
 */
public class MessageData {
    private @Expose
    @SerializedName("chat_room")
    ChatRoom chatRoom;
    private @Expose
    @SerializedName("messages")
    List<Message> messages;

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
