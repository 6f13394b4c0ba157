package com.ixvora.ixvora.manager.singleton;

import java.util.Observable;

/**
 * App-wide events the screens listen to, such as the app coming back to the foreground (the
 * chat list then reloads).
 */
public class ApplicationObservable extends Observable {

    private static ApplicationObservable instance;

    public static ApplicationObservable getInstance() {
        if (instance == null)
            instance = new ApplicationObservable();
        return instance;
    }

    private ApplicationObservable() {

    }

    /**
     * Tells every observer that the app's data may have changed.
     */
    public void notifyChange() {
        setChanged();
        notifyObservers();
    }
}
