package com.ixvora.ixvora.dao.get_search_member;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.GetData;

import java.util.List;

/**
 * A member list response: the envelope with the members under "data".
 */
public class GetMemberListData extends GetData {
    private @Expose
    @SerializedName("data")
    List<MemberListData> data;

    public List<MemberListData> getData() {
        return data;
    }
}
