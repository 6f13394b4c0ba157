package com.ixvora.ixvora;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.ApplicationObservable;
import com.ixvora.ixvora.manager.singleton.AutoLogin;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.Calendar;

/**
 * Sets up the application context the singletons read, and follows whether any activity of the
 * app is started. Leaving the app stores the time it went to the background; coming back tells
 * the observers (the chat list reloads) and reloads the user profile, unless
 * canReloadUserProfile was cleared for a trip to a link, the camera or the gallery.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Cleared before the app leaves for an external screen whose return must not reload the
     * profile. The next return to the foreground skips the reload once and sets it back to true.
     */
    public boolean canReloadUserProfile = true;

    /**
     * Number of activities between onStart and onStop. 0 means the app is in the background.
     * An activity being recreated for a configuration change is not counted as leaving.
     */
    private int startedActivityCount = 0;
    private boolean isInBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Contextor.getInstance().init(getApplicationContext());
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        if (startedActivityCount == 1 && isInBackground) {
            isInBackground = false;
            onEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }
        if (startedActivityCount == 0 && !activity.isChangingConfigurations()) {
            isInBackground = true;
            onEnterBackground();
        }
    }

    private void onEnterBackground() {
        MyPreferencesManager.getInstance().setLastEnterBackgroundDate(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * The stored background time is cleared on return, so it is set only while the app is away.
     * Observers are told once the profile reload has finished either way, so the chat list
     * reloads with fresh badges; without a reload they are told at once.
     */
    private void onEnterForeground() {
        MyPreferencesManager.getInstance().removeLastEnterBackgroundDate();

        Runnable notifyObservers = new Runnable() {
            @Override
            public void run() {
                ApplicationObservable.getInstance().notifyChange();
            }
        };

        if (canReloadUserProfile && UserProfileManager.getInstance().isLogin()) {
            AutoLogin.getInstance().getUserProfile(notifyObservers, notifyObservers);
        } else {
            // A skipped reload holds for this one return only.
            canReloadUserProfile = true;
            notifyObservers.run();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
