package com.ixvora.ixvora.manager.singleton;

import android.content.Context;

/**
 * Holds the application context for the singletons that have no context of their own
 * (preferences, database, Mixpanel, HttpManager). MainApplication.onCreate calls init first.
 */
public class Contextor {

    private static Contextor instance;

    private Context mContext;

    public static Contextor getInstance() {
        if (instance == null)
            instance = new Contextor();
        return instance;
    }

    private Contextor() {

    }

    /**
     * Keeps the application context, never an activity, so nothing is leaked.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }
}
