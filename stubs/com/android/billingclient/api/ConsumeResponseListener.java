// Stand-in for Play Billing's ConsumeResponseListener: told whether a purchase was consumed (with its token).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
