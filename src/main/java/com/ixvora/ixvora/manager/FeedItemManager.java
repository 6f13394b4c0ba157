package com.ixvora.ixvora.manager;

import com.ixvora.ixvora.dao.get_search_member.GetMemberListData;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the card feed: every page loaded since the last reload (getDao) and the last
 * page on its own (getNewData), which the feed appends as new cards.
 */
public class FeedItemManager {

    private GetMemberListData dao;
    private GetMemberListData newData;

    public FeedItemManager() {

    }

    public GetMemberListData getDao() {
        return dao;
    }

    public GetMemberListData getNewData() {
        return newData;
    }

    /**
     * Starts over with the first page.
     */
    public void setDao(GetMemberListData firstPage) {
        this.dao = firstPage;
        this.newData = firstPage;
    }

    /**
     * Appends a further page; the positions of the members already loaded stay the same.
     */
    public void addNewData(GetMemberListData page) {
        this.newData = page;
        if (dao == null || dao.getData() == null) {
            dao = page;
            return;
        }
        if (page != null && page.getData() != null) {
            List<MemberListData> all = dao.getData();
            all.addAll(new ArrayList<>(page.getData()));
        }
    }
}
