package com.ixvora.ixvora.manager;

import android.app.Activity;

/**
 * The activity now in front. Every screen sets itself in onResume and clears it in onPause, so a
 * null value means no screen of the app is in front (push messages then post a system
 * notification).
 */
public class ActivityCurrent {

    private static Activity currentActivity;

    public static Activity currentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
