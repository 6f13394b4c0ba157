package com.ixvora.ixvora.dao.feed;

import com.ixvora.ixvora.dao.get_register_params.AdsDao;

/**
 * A card showing one of the app's own ads.
 */
public class FeedIxvoraAdItem extends BaseFeedItem {
    private AdsDao adsDao;

    public AdsDao getAdsDao() {
        return adsDao;
    }

    public void setAdsDao(AdsDao adsDao) {
        this.adsDao = adsDao;
    }
}
