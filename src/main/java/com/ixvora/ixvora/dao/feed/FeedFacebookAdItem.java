package com.ixvora.ixvora.dao.feed;

/**
 * A Facebook Audience Network ad card.
 */
public class FeedFacebookAdItem extends BaseFeedItem {
}
