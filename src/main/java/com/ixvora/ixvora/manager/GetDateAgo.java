package com.ixvora.ixvora.manager;

import android.text.format.DateUtils;

import com.ixvora.ixvora.util.ToolUtils;

import java.util.Date;

/**
 * Turns a UTC date from the server into "time ago" text in the device language.
 */
public class GetDateAgo {

    private static GetDateAgo instance;

    public static GetDateAgo getInstance() {
        if (instance == null)
            instance = new GetDateAgo();
        return instance;
    }

    private GetDateAgo() {

    }

    /**
     * "" for a match less than a minute old (the caller shows "just now"), and also for a date
     * that cannot be read; otherwise for example "5 minutes ago" or "2 days ago".
     */
    public String getTimeAgoMatched(String matchedDate) {
        Date date = ToolUtils.convertStringToDate(matchedDate);
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long time = Math.min(date.getTime(), now);
        if (now - time < DateUtils.MINUTE_IN_MILLIS) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
