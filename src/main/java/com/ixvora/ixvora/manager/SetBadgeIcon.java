/*
 * Builds one badge broadcast naming the count, this package and the launcher activity's class, and
 * sends it through the context from Contextor. It returns without sending when there is no
 * context, no launch intent or no component.
 */
package com.ixvora.ixvora.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixvora.ixvora.manager.singleton.Contextor;

/**
 * Sets the number on the app's launcher icon through the badge broadcast that launchers with
 * icon badges listen to. Launchers without badge support ignore it.
 */
public class SetBadgeIcon {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String EXTRA_BADGE_COUNT = "badge_count";
    private static final String EXTRA_BADGE_PACKAGE = "badge_count_package_name";
    private static final String EXTRA_BADGE_CLASS = "badge_count_class_name";

    private static SetBadgeIcon instance;

    public static SetBadgeIcon getInstance() {
        if (instance == null)
            instance = new SetBadgeIcon();
        return instance;
    }

    private SetBadgeIcon() {

    }

    /**
     * A null or negative badge clears the number.
     */
    public void setAppIconBadge(Integer badge) {
        Context context = Contextor.getInstance().getContext();
        if (context == null) {
            return;
        }
        // The launch intent names the activity whose icon the launcher shows, which is the class
        // the badge belongs to.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        if (launcher == null) {
            return;
        }
        // For example -3 or null sends 0, which clears the number; 5 sends 5.
        int count = (badge == null || badge < 0) ? 0 : badge;

        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT, count);
        intent.putExtra(EXTRA_BADGE_PACKAGE, context.getPackageName());
        intent.putExtra(EXTRA_BADGE_CLASS, launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
