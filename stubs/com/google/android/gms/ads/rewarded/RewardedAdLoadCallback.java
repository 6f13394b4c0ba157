// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: load outcome of RewardedAd.load; like the SDK's, each does nothing unless overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
        // The SDK's default: nothing to do when the app does not override it.
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The SDK's default: nothing to do when the app does not override it.
    }
}
