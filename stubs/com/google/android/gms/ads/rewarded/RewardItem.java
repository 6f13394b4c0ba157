// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (type and amount).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
