package com.ixvora.ixvora.dao.range;

/**
 * A window of message ids of one room already cached in the database, from minID up to maxID.
 * Stored in the preferences with plain Gson.
 */
public class MessageRange {
    private Long maxID;
    private Long minID;

    public MessageRange(Long maxID, Long minID) {
        this.maxID = maxID;
        this.minID = minID;
    }

    public Long getMaxID() {
        return maxID;
    }

    public void setMaxID(Long maxID) {
        this.maxID = maxID;
    }

    public Long getMinID() {
        return minID;
    }

    public void setMinID(Long minID) {
        this.minID = minID;
    }
}
