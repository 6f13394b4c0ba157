// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events; like the SDK's, it does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
        // The SDK's default: nothing to do when the app does not override it.
    }
}
