package com.ixvora.ixvora.dao.feed;

/**
 * Base of the cards in the feed: a member card or one of the ad cards.
 */
public abstract class BaseFeedItem {
}
