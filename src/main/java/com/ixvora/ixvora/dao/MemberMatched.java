package com.ixvora.ixvora.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a follow. matched 1 means the follow made a match.
 */
public class MemberMatched {
    private @Expose
    @SerializedName("matched")
    Integer matched;

    public Integer getMatched() {
        return matched;
    }
}
