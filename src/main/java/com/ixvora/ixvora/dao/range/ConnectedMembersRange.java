package com.ixvora.ixvora.dao.range;

import java.util.Date;

/**
 * A window of a follower, following or visitor list already cached in the database, from
 * minDate (oldest action time) up to maxDate. Stored in the preferences with the date pattern
 * "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class ConnectedMembersRange {
    private Date maxDate;
    private Date minDate;

    public ConnectedMembersRange(Date maxDate, Date minDate) {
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
