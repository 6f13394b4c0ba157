package com.ixvora.ixvora.manager.converter;

import com.ixvora.ixvora.dao.chat.BaseMessageItem;
import com.ixvora.ixvora.dao.chat.FooterUnblurItem;
import com.ixvora.ixvora.dao.chat.MessageItem;
import com.ixvora.ixvora.dao.get_messages.Message;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns chat messages into the rows of the chat list.
 */
public class MessageConverter {

    /**
     * One row per message, in the given order; a message is the member's own when its sender is
     * the logged-in member.
     */
    public static List<BaseMessageItem> convertToMessageItemList(List<Message> messages, String otherMemberPhotoUrl) {
        List<BaseMessageItem> items = new ArrayList<>();
        if (messages == null) {
            return items;
        }
        Integer userId = UserProfileManager.getInstance().getUserId();
        for (Message message : messages) {
            boolean owner = userId != null && userId.equals(message.getSender());
            items.add(new MessageItem(message, owner, otherMemberPhotoUrl));
        }
        return items;
    }

    /**
     * The footer that offers to unblur the chat, with the free and lucky-draw unblurs left
     * (a missing count is 0).
     */
    public static BaseMessageItem createFooterBlur(String displayName, Integer remainingUnblurFree, Integer remainingUnblurLuckyDraw) {
        return new FooterUnblurItem(displayName,
                remainingUnblurFree == null ? 0 : remainingUnblurFree,
                remainingUnblurLuckyDraw == null ? 0 : remainingUnblurLuckyDraw);
    }
}
