package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sends a chat message to a member. type is "T" text, "S" sticker, "V" verification or "P"
 * photo; photo is the picture as base64.
 */
public class PostSendMessage extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;
    private @Expose
    @SerializedName("message")
    String message;
    private @Expose
    @SerializedName("sticker_id")
    Integer stickerId;
    private @Expose
    @SerializedName("photo")
    String photo;
    private @Expose
    @SerializedName("type")
    String type;
    private @Expose
    @SerializedName("verification_status")
    String verificationStatus;

    public PostSendMessage(int memberId, String message, Integer stickerId, String photo, String type, String verificationStatus) {
        this.memberId = memberId;
        this.message = message;
        this.stickerId = stickerId;
        this.photo = photo;
        this.type = type;
        this.verificationStatus = verificationStatus;
    }
}
