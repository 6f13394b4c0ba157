// Stand-in for Facebook Audience Network's NativeAdsManager: every loadAds() fails via onAdError, so it never holds ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    private final String placementId;
    private final int numAdsRequested;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** No ad network can be reached here: the listener gets onAdError on the main looper. */
    public void loadAds() {
        final AdError error = new AdError(AdError.NETWORK_ERROR_CODE,
                "No ad network is reachable from this host; " + numAdsRequested + " native ads for placement "
                        + placementId + " were not loaded.");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(error);
                }
            }
        });
    }

    /** True once a batch has loaded; no batch ever loads here. */
    public boolean isLoaded() {
        return false;
    }

    /** The next ad of the loaded batch, or null when none is loaded (always, here). */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
