package com.ixvora.ixvora.dao.feed;

/**
 * An AdMob native ad card.
 */
public class FeedAdmobNativeAdItem extends BaseFeedItem {
}
