package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The block_data a chat ack may carry. type 2 asks for verification through
 * verification_method ("photo", "phone" or other), 3 offers OK or Try again, 4 has no button.
 */
public class GetBlockData {
    private @Expose
    @SerializedName("type")
    Integer type;
    private @Expose
    @SerializedName("playable")
    Boolean playable;
    private @Expose
    @SerializedName("title")
    String title;
    private @Expose
    @SerializedName("description")
    String description;
    private @Expose
    @SerializedName("verification_method")
    String verificationMethod;

    public Integer getType() {
        return type;
    }

    public boolean getPlayable() {
        // An absent playable counts as not playable.
        return playable != null && playable;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVerificationMethod() {
        return verificationMethod;
    }

    /**
     * True when other holds the same block: the same type, playable flag, title, description and
     * verification method. A null other is never the same.
     */
    public boolean compareBlockData(GetBlockData other) {
        if (other == null) {
            return false;
        }
        return equalValues(type, other.type)
                && getPlayable() == other.getPlayable()
                && equalValues(title, other.title)
                && equalValues(description, other.description)
                && equalValues(verificationMethod, other.verificationMethod);
    }

    private static boolean equalValues(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
