package com.ixvora.ixvora.dao.range;

import java.util.Date;

/**
 * A window of a chat room list already cached in the database, from minDate (oldest
 * last-message date) up to maxDate. Stored in the preferences with the date pattern
 * "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class ChatListRange {
    private Date maxDate;
    private Date minDate;

    public ChatListRange(Date maxDate, Date minDate) {
        this.maxDate = maxDate;
        this.minDate = minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }
}
