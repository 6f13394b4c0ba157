package com.ixvora.ixvora.dao.feed;

import com.ixvora.ixvora.dao.get_search_member.MemberListData;

/**
 * A member card. viewed records that the member was already reported as seen.
 */
public class FeedMemberListItem extends BaseFeedItem {
    private MemberListData dao;
    private boolean viewed;

    public MemberListData getDao() {
        return dao;
    }

    public void setDao(MemberListData dao) {
        this.dao = dao;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setIsViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
