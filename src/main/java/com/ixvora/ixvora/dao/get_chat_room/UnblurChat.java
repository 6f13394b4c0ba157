package com.ixvora.ixvora.dao.get_chat_room;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of an unblur request. unblur 1 means the chat is now unblurred; video_url, which may
 * be null, is the clip to play for the result.
 */
public class UnblurChat {
    private @Expose
    @SerializedName("unblur")
    Integer unblur;
    private @Expose
    @SerializedName("video_url")
    String videoUrl;

    public Integer getUnblur() {
        return unblur;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
