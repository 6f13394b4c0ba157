package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Uploads a profile photo, as base64, into slot position 0 to 5, where 0 is the main photo.
 */
public class PostUploadMemberPhoto extends PostAccessToken {
    private @Expose
    @SerializedName("position")
    Integer position;
    private @Expose
    @SerializedName("photo")
    String photo;

    public PostUploadMemberPhoto(int position, String photo) {
        this.position = position;
        this.photo = photo;
    }
}
