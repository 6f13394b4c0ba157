/*
 * Gson reads the room part of a message page into this read-only object; it has getters but no
 * setters, and every field is boxed, so absent keys stay null.
 */
package com.ixvora.ixvora.dao.get_messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The room that a message page belongs to. last_read_date is when the other member last read it.
 */
public class ChatRoom {
    private @Expose
    @SerializedName("id")
    Long id;
    private @Expose
    @SerializedName("active")
    Integer active;
    private @Expose
    @SerializedName("last_read_date")
    String lastReadDate;
    private @Expose
    @SerializedName("blocked")
    Integer blocked;
    private @Expose
    @SerializedName("is_created_by_user")
    Integer isCreatedByUser;
    /**
     * Integer flags, null when the key is absent.
     */
    private @Expose
    @SerializedName("verification_enabled")
    Integer verificationEnabled;
    private @Expose
    @SerializedName("photo_enabled")
    Integer photoEnabled;

    public Long getId() {
        return id;
    }

    public Integer getActive() {
        return active;
    }

    public String getLastReadDate() {
        return lastReadDate;
    }

    public Integer getBlocked() {
        return blocked;
    }

    /**
     * Despite its name, this returns the raw Integer flag rather than a boolean, so callers
     * compare it with a number and may get null.
     */
    public Integer isCreatedByUser() {
        return isCreatedByUser;
    }

    public Integer getVerificationEnabled() {
        return verificationEnabled;
    }

    public Integer getPhotoEnabled() {
        return photoEnabled;
    }
}
