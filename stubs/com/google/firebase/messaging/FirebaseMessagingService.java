// Stand-in for Firebase Messaging's FirebaseMessagingService: a started Service that hands a delivered push (action com.google.firebase.MESSAGING_EVENT, data in the extras) to onMessageReceived and a new token (action com.google.firebase.messaging.NEW_TOKEN) to onNewToken. Nothing arrives from outside: pushes are delivered by the host (a test or the start example).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The SDK's default: a subclass that wants messages overrides this.
    }

    public void onNewToken(String token) {
        // The SDK's default: a subclass that wants tokens overrides this.
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Like the SDK's service, it is started with intents, not bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
