// Stand-in for Play Billing's BillingClient: a store on this device that sells nothing on its own. Setup succeeds; only products a test registered exist; a purchase flow ends USER_CANCELED unless a test's own call (setNextPurchase) lets it buy; owned purchases are the ones so bought until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    /** The store's catalogue: products a test registered, by product id. */
    private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    /** Purchases made on this device and not yet consumed, by purchase token. */
    private static final Map<String, Purchase> ownedPurchases = new LinkedHashMap<>();
    /** The state the next purchase flow ends in, as a test set it; null means the user cancels. */
    private static Integer nextPurchaseState;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** A test's own call: the store offers this product from now on. */
    public static void registerProduct(ProductDetails productDetails) {
        products.put(productDetails.getProductId(), productDetails);
    }

    /**
     * A test's own call: the next purchase flow buys its product, ending in a purchase of this
     * state (Purchase.PurchaseState.PURCHASED or PENDING) instead of USER_CANCELED.
     */
    public static void setNextPurchase(int purchaseState) {
        nextPurchaseState = purchaseState;
    }

    /** A test's own call: the purchases this device owns and has not consumed, as Play's servers know them. */
    public static List<Purchase> ownedPurchases() {
        return new ArrayList<>(ownedPurchases.values());
    }

    /** A test's own call: empties the catalogue and the owned purchases, and drops a pending setNextPurchase. */
    public static void resetStore() {
        products.clear();
        ownedPurchases.clear();
        nextPurchaseState = null;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    /** Answers with the details of the asked-for products that the store offers (with that type). */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = products.get(product.productId);
            if (details != null && details.getProductType().equals(product.productType)) {
                found.add(details);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /**
     * Launches the purchase flow for the first product; its outcome reaches the
     * PurchasesUpdatedListener: USER_CANCELED, ITEM_ALREADY_OWNED when an unconsumed purchase of the
     * product exists, or (only after setNextPurchase) OK with the new purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        final String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!products.containsKey(productId)) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "The store does not offer " + productId + ".");
        }
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (ownsProduct(productId)) {
            outcome = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "An unconsumed purchase of " + productId + " exists.");
            purchases = null;
        } else if (nextPurchaseState == null) {
            outcome = new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not made.");
            purchases = null;
        } else {
            Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(), nextPurchaseState);
            nextPurchaseState = null;
            ownedPurchases.put(purchase.getPurchaseToken(), purchase);
            outcome = new BillingResult(BillingResponseCode.OK, "");
            purchases = new ArrayList<>();
            purchases.add(purchase);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Answers with the owned (unconsumed) purchases of products of the asked-for type. */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : ownedPurchases.values()) {
            ProductDetails details = products.get(purchase.getProducts().get(0));
            if (details != null && details.getProductType().equals(params.productType)) {
                found.add(purchase);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    /** Consumes an owned, purchased item, so it can be bought again; anything else is ITEM_NOT_OWNED. */
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.purchaseToken;
        Purchase purchase = ownedPurchases.get(token);
        final BillingResult result;
        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ownedPurchases.remove(token);
            result = new BillingResult(BillingResponseCode.OK, "");
        } else {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchased item has this token.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, token);
            }
        });
    }

    private static boolean ownsProduct(String productId) {
        for (Purchase purchase : ownedPurchases.values()) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Required, as in the library: the app accepts purchases that are paid later (PENDING). */
        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
