package com.ixvora.ixvora.dao.chat;

import com.ixvora.ixvora.dao.get_messages.Message;

/**
 * A chat row for one message. owner is true for the user's own messages; otherPhotoUrl is the
 * other member's photo shown beside theirs.
 */
public class MessageItem extends BaseMessageItem {
    private Message message;
    private boolean owner;
    private String otherPhotoUrl;

    public MessageItem(Message message, boolean owner, String otherPhotoUrl) {
        this.message = message;
        this.owner = owner;
        this.otherPhotoUrl = otherPhotoUrl;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isOwner() {
        return owner;
    }

    public String getOtherPhotoUrl() {
        return otherPhotoUrl;
    }
}
