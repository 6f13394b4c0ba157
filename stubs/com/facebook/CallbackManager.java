// Stand-in for the Facebook SDK's CallbackManager: the host forwards onActivityResult to it, and it hands each Facebook result to the callback registered for that request.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    /** Returns true if the result belonged to a Facebook request that has a registered callback. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
