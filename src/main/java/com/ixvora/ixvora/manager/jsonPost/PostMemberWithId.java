package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names one item by id: a member (unblock, member detail) or one of the user's photos (delete).
 */
public class PostMemberWithId extends PostAccessToken {
    private @Expose
    @SerializedName("id")
    Integer id;

    public PostMemberWithId(int id) {
        this.id = id;
    }
}
