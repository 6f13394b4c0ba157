package com.ixvora.ixvora.util.IInAppBilling

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * The one Play Billing client of the app. The shop connects it for itself and hears the setup
 * result and every purchase flow's outcome through BillingManagerListener.
 */
object BillingManager {

    interface BillingManagerListener {
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?)
    }

    lateinit var billingClient: BillingClient
        private set

    private var listener: BillingManagerListener? = null

    /**
     * A lost connection is set up again once; a second loss is left to the next shop visit.
     */
    private var reconnectAttempted = false

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        listener?.onPurchasesUpdated(billingResult, purchases)
    }

    private val stateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            listener?.onBillingSetupFinished(billingResult)
        }

        override fun onBillingServiceDisconnected() {
            if (!reconnectAttempted) {
                reconnectAttempted = true
                billingClient.startConnection(this)
            }
        }
    }

    /**
     * Builds a client for the given screen, which also hears the results, and connects it.
     */
    fun <T> startConnection(activity: T) where T : Activity, T : BillingManagerListener {
        listener = activity
        reconnectAttempted = false
        billingClient = BillingClient.newBuilder(activity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(stateListener)
    }
}
