/*
 * Gson reads one chat list entry into this object: each field binds to the JSON key in its
 * @SerializedName, and the flags are boxed Integers, so an absent key stays null rather than
 * becoming 0. Setters let an entry be changed after parsing, and canReply and isBlocked turn the
 * no_reply and blocked flags into booleans with null handled.
 */
package com.ixvora.ixvora.dao.get_chat_room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;

/**
 * One entry of a chat room list. An id of 0 means the entry is only a match so far, known by its
 * match_id.
 */
public class ChatData {
    /**
     * Boxed, so an absent id is null, which is a separate case from the 0 of a match-only entry.
     */
    private @Expose
    @SerializedName("id")
    Long id;
    private @Expose
    @SerializedName("match_id")
    Long matchId;
    /**
     * Uses the same type as the search member results.
     */
    private @Expose
    @SerializedName("member")
    MemberListData member;
    /**
     * Dates stay as the strings received; nothing here parses them.
     */
    private @Expose
    @SerializedName("created_date")
    String createdDate;
    private @Expose
    @SerializedName("is_created_by_user")
    Integer isCreatedByUser;
    private @Expose
    @SerializedName("last_message")
    String lastMessage;
    private @Expose
    @SerializedName("last_message_date")
    String lastMessageDate;
    private @Expose
    @SerializedName("active")
    Integer active;
    /**
     * getBlocked returns the raw value, which may be null; isBlocked gives the boolean reading.
     */
    private @Expose
    @SerializedName("blocked")
    Integer blocked;
    private @Expose
    @SerializedName("unlocked")
    Integer unlocked;
    /**
     * getNoReply returns the raw value; canReply gives the null-safe reading.
     */
    private @Expose
    @SerializedName("no_reply")
    Integer noReply;
    private @Expose
    @SerializedName("unread")
    Integer unread;
    private @Expose
    @SerializedName("last_read_date")
    String lastReadDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public MemberListData getMember() {
        return member;
    }

    public void setMember(MemberListData member) {
        this.member = member;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getIsCreatedByUser() {
        return isCreatedByUser;
    }

    public void setIsCreatedByUser(Integer isCreatedByUser) {
        this.isCreatedByUser = isCreatedByUser;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(String lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getBlocked() {
        return blocked;
    }

    public void setBlocked(Integer blocked) {
        this.blocked = blocked;
    }

    public Integer getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(Integer unlocked) {
        this.unlocked = unlocked;
    }

    public Integer getNoReply() {
        return noReply;
    }

    public void setNoReply(Integer noReply) {
        this.noReply = noReply;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(String lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    /**
     * A null no_reply allows replies; only the exact value 1 forbids them.
     */
    public boolean canReply() {
        // The null test runs first, so the unboxing in noReply != 1 never meets null: null gives
        // true, 0 gives true, 2 gives true and 1 gives false.
        return noReply == null || noReply != 1;
    }

    /**
     * Only the exact value 1 means blocked.
     */
    public boolean isBlocked() {
        // The null test comes first here too, since unboxing null for == 1 would throw
        // NullPointerException: 1 gives true, while null, 0 and 2 give false.
        return blocked != null && blocked == 1;
    }
}
