// Stand-in for Google Mobile Ads' AdListener: ad lifecycle callbacks; like the SDK's, each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
        // The SDK's default: nothing to do when the app does not override it.
    }

    public void onAdOpened() {
        // The SDK's default: nothing to do when the app does not override it.
    }

    public void onAdClosed() {
        // The SDK's default: nothing to do when the app does not override it.
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The SDK's default: nothing to do when the app does not override it.
    }
}
