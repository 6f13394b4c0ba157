package com.ixvora.ixvora.dao.feed;

/**
 * An AdMob banner ad card.
 */
public class FeedAdmobBannerAdItem extends BaseFeedItem {
}
