/*
 * Gson maps a chat message to and from JSON through the @SerializedName keys, and the setters let
 * the app build or change a message locally. Each field is boxed, so any key the payload leaves
 * out stays null.
 */
package com.ixvora.ixvora.dao.get_messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message, with the same keys as the socket payload and the message table. type is "T"
 * text, "S" sticker, "V" verification or "P" photo.
 */
public class Message {
    private @Expose
    @SerializedName("id")
    Long id;
    private @Expose
    @SerializedName("type")
    String type;
    private @Expose
    @SerializedName("sender")
    Integer sender;
    private @Expose
    @SerializedName("message")
    String message;
    /**
     * Goes with type "S".
     */
    private @Expose
    @SerializedName("sticker_id")
    Integer stickerId;
    /**
     * Two sizes of the same photo for type "P", large and small.
     */
    private @Expose
    @SerializedName("url_large")
    String photoUrlLarge;
    private @Expose
    @SerializedName("url_small")
    String photoUrlSmall;
    /**
     * Kept as the server's string for type "V" messages.
     */
    private @Expose
    @SerializedName("verification_status")
    String verificationStatus;
    /**
     * Kept as a string; nothing here parses it.
     */
    private @Expose
    @SerializedName("created_date")
    String createdDate;
    /**
     * Local only: marks the placeholder shown while a photo is uploading.
     */
    private Boolean loadingPhoto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSender() {
        return sender;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Named after the JSON key sticker_id rather than the field, unlike the other accessors.
     */
    public Integer getSticker_id() {
        return stickerId;
    }

    public void setSticker_id(Integer stickerId) {
        this.stickerId = stickerId;
    }

    public String getPhotoUrlLarge() {
        return photoUrlLarge;
    }

    public void setPhotoUrlLarge(String photoUrlLarge) {
        this.photoUrlLarge = photoUrlLarge;
    }

    public String getPhotoUrlSmall() {
        return photoUrlSmall;
    }

    public void setPhotoUrlSmall(String photoUrlSmall) {
        this.photoUrlSmall = photoUrlSmall;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getLoadingPhoto() {
        return loadingPhoto;
    }

    public void setLoadingPhoto(Boolean loadingPhoto) {
        this.loadingPhoto = loadingPhoto;
    }
}
