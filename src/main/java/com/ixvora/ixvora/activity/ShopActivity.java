/*
 * Runs the shop screen that sells coins and VIP time, showing one of two tab sets (coin or VIP)
 * whose payment-channel tabs depend on the device platform, profile flags and the transaction
 * types held by GetRegisterParamsManager. On a real device with Google Play services it connects
 * the billing client, loads product details for every Play Store product id, builds the tabs on
 * the main thread and then re-checks owned purchases. Purchases started through the buy methods,
 * and owned purchases found later, pass through handlePurchase to a server validation; on success
 * the local coin or VIP state is updated, a payment alert is shown and the token is consumed. On
 * emulators, or when billing setup fails, product loading is skipped and the tabs are built
 * directly. A Play Store purchase can only start once playStoreproductDetailsList holds the
 * matching product.
 */
package com.ixvora.ixvora.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.tabs.TabLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.adapter.ShopPagerAdapter;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.get_validate_googleplay_purchasing.ValidateGoogleplayPurchasingDetail;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HMSManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostValidateGooglePlayPurchasing;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.IInAppBilling.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Passes itself to BillingManager.startConnection; the onBillingSetupFinished and
 * onPurchasesUpdated overrides below drive the Play Store flow.
 */
public class ShopActivity extends BaseActivity implements BillingManager.BillingManagerListener {

    /**
     * Intent extra read in onCreate: true opens the VIP tab set first; false or absent opens the
     * coin set.
     */
    public static final String KEY_STAT = "showVip";

    private static final int REQ_PLAYSTORE_PURCHASE = 10001;
    private static final int REQ_HUAWEI_PURCHASE = 10002;
    /**
     * Read by initInstances, initTabLayout and the billing callbacks to choose which tab set to
     * build first.
     */
    private boolean showVipFirst = false;
    /**
     * Gates the truemoney, psms, linepay and truewallet tabs in both tab sets; each of those tabs
     * also needs its own transaction types.
     */
    private boolean showMOLPayment = false;
    /**
     * Adds the "redeem" voucher tab as the last tab of either set whenever true, with no
     * transaction-type check.
     */
    private boolean showRedeem = false;

    /**
     * The two purchase kinds: they select the tab set, are passed to ShopPagerAdapter, and are
     * sent to the server as the purchasing type. Every comparison ignores case.
     */
    private static final String TYPE_VIP = "vip";
    private static final String TYPE_COIN = "coin";
    private Toolbar toolbar;
    private ImageButton backBtn;
    private Button btnCoin;
    private ConstraintLayout btnVip;
    private TextView ixvoraPlusButtonTextView;
    private TextView tvExplainVipIsNotSubscribe;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ShopPagerAdapter shopPagerAdapter;
    /**
     * Three parallel lists per set, filled by prepareTabData: index i of the icon, title and type
     * lists describes the same tab, so entries must always be added in step.
     */
    private ArrayList<Integer> vipTabIcons, coinTabIcons, vipTabTitles, coinTabTitles;
    private ArrayList<String> vipTabTypes, coinTabTypes;
    private TextView coinBalance;

    private int currentHuaweiTransationTypeId = 0;
    private String currentHuaweiSku, currentHuaweiPurchasingType;

    /**
     * Filled only by the product details query callback and read by purchasePlayStoreItem; it
     * stays empty on emulators and after failed billing setup, so no Play Store purchase can start
     * then.
     */
    public List<ProductDetails> playStoreproductDetailsList = new ArrayList<ProductDetails>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Extras may be null when the activity is started with a plain Intent; showVipFirst then
        // keeps its default false.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(KEY_STAT)) {
            showVipFirst = extras.getBoolean(KEY_STAT, false);
        }

        // Both flags must be set before initInstances, because the emulator branch there builds
        // the tabs synchronously and prepareTabData reads them.
        showMOLPayment = UserProfileManager.getInstance().getProfileDao().getShowMol();
        showRedeem = UserProfileManager.getInstance().getProfileDao().getShowRedeem();
        initInstances();
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        // Called here with 1; each branch that builds the tabs calls it again with 2 first.
        loadingHeartAction(1);

        // Three paths: a real device with Google Play services waits for the asynchronous billing
        // setup before building tabs; an emulator builds them at once.
        if (!CoinManager.isEmulator()) {
            if (HMSManager.isGooglePlayServicesAvailable()) {

                BillingManager.INSTANCE.startConnection(this);

            } else {
                HMSManager.isHmsAvailable();
            }
        } else {
            // Emulators skip billing entirely, so the Play Store tab appears with an empty product
            // details list.
            loadingHeartAction(2);
            if (showVipFirst) {
                initTabLayout(TYPE_VIP, 0);
            } else {
                initTabLayout(TYPE_COIN, 0);
            }

        }

        // The tab setup above only looks up tabLayout and viewPager itself, so it does not depend
        // on these views being found first.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);

        backBtn = findViewById(R.id.backBtn);
        btnCoin = findViewById(R.id.btnCoin);
        btnVip = findViewById(R.id.btnVip);
        ixvoraPlusButtonTextView = findViewById(R.id.ixvoraPlusButtonTextView);
        tvExplainVipIsNotSubscribe = findViewById(R.id.tvExplainVipIsNotSubscribe);

        // Initial selection and colours mirror what the coin and VIP click listeners set, so the
        // listeners' isSelected checks start from a consistent state.
        if (showVipFirst) {
            btnVip.setSelected(true);
            ixvoraPlusButtonTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            btnCoin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textShopPink));
        } else {
            btnCoin.setSelected(true);
            btnCoin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            ixvoraPlusButtonTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textShopPink));
        }

        backBtn.setOnClickListener(backButtonClickListener);
        btnCoin.setOnClickListener(coinButtonClickListener);
        btnVip.setOnClickListener(vipButtonClickListener);

        coinBalance = findViewById(R.id.coinBalance);
        setRemainingCoinText();

        // The explanation text is shown to every user except those for whom isThaiUser returns
        // true.
        if (!UserProfileManager.getInstance().isThaiUser()){
            tvExplainVipIsNotSubscribe.setVisibility(View.VISIBLE);
        } else {
            tvExplainVipIsNotSubscribe.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the pager for one purchase kind: prepares the parallel lists, creates a fresh
     * adapter from the type list, links the tabs to the pager and then swaps each tab for a custom
     * icon-and-title view. Calling it again replaces the previous adapter and tab views.
     */
    private void initTabLayout(String type, int selectedIndex) {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        prepareTabData(type);
        // If type matches neither constant, the adapter built by an earlier call is reused.
        if (type.equalsIgnoreCase(TYPE_VIP)) {
            shopPagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), type, vipTabTypes);
        } else if (type.equalsIgnoreCase(TYPE_COIN)) {
            shopPagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), type, coinTabTypes);
        }
        viewPager.setAdapter(shopPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range index to the adapter's last page, so an index carried
        // over from a longer tab set still lands on a valid page.
        viewPager.setCurrentItem(selectedIndex);
        // Relies on the adapter producing one page per entry of the type list, since index i also
        // reads the icon and title lists; a longer tab count would overrun them.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabItem = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tab_mol, null);
            ImageView icon = (ImageView) tabItem.findViewById(R.id.ivIcon);
            TextView title = (TextView) tabItem.findViewById(R.id.tvTitle);

            if (type.equalsIgnoreCase(TYPE_VIP)) {
                icon.setImageResource(vipTabIcons.get(i));
                title.setText(getString(vipTabTitles.get(i)));
            } else if (type.equalsIgnoreCase(TYPE_COIN)) {
                icon.setImageResource(coinTabIcons.get(i));
                title.setText(getString(coinTabTitles.get(i)));
            }
            tabLayout.getTabAt(i).setCustomView(tabItem);
        }
    }

    /**
     * Builds the parallel icon, title and type lists for one purchase kind in a fixed order: store
     * channel, free, the four payment channels, then redeem. Example: VIP on a Google Play device
     * with free types, showMOLPayment true with only truemoney and linepay types, and showRedeem
     * true gives types playstore, free, truemoney, linepay, redeem.
     */
    private void prepareTabData(String type) {

        Integer textTrueWallet = R.string.shop_true_wallet;
        Integer imgTrueWallet = R.drawable.selector_tab_truemoney_wallet;
        Integer textLinePay = R.string.shop_line_pay;
        Integer imgLinePay = R.drawable.selector_tab_linepay;
        Integer textPremiumSMS = R.string.shop_premium_sms;
        Integer imgPremiumSMS = R.drawable.selector_tab_premium_sms;
        Integer textTrueMoney = R.string.shop_cash_card;
        Integer imgTrueMoney = R.drawable.selector_tab_true_money;
        Integer textVoucher = R.string.shop_voucher;
        Integer imgVoucher = R.drawable.selector_tab_voucher;
        Integer textHuawei = R.string.shop_huawei;
        Integer imgHuwai = R.drawable.selector_tab_huawei;
        Integer textPlayStore = R.string.shop_google_play;
        Integer imgPlayStore = R.drawable.selector_tab_google_play;

        if (type.equalsIgnoreCase(TYPE_VIP)) {
            vipTabIcons = new ArrayList<>();
            vipTabTitles = new ArrayList<>();
            vipTabTypes = new ArrayList<>();

            // The Huawei tab is chosen only when Google Play services are missing and HMS is
            // available; in every other case, including when neither is present, the Play Store
            // tab is used.
            if (!HMSManager.isGooglePlayServicesAvailable() && HMSManager.isHmsAvailable()) {
                vipTabIcons.add(imgHuwai);
                vipTabTitles.add(textHuawei);
                vipTabTypes.add("huawei");
            } else {
                vipTabIcons.add(imgPlayStore);
                vipTabTitles.add(textPlayStore);
                vipTabTypes.add("playstore");
            }

            // The free VIP tab appears only when GetRegisterParamsManager returns a non-empty list
            // of VIP types for the "free" channel.
            boolean vipFreeDisplayable = hasVipVIPTransactionTypeFor("free");

            if (vipFreeDisplayable) {
                vipTabIcons.add(R.drawable.selector_tab_vip);
                vipTabTitles.add(R.string.shop_free_vip);
                vipTabTypes.add("free");
            }
            // Each channel is checked separately, so with showMOLPayment on, a channel without
            // configured types still gets no tab.
            if (showMOLPayment) {
                if (hasVipVIPTransactionTypeFor("truemoney")) {
                    vipTabIcons.add(imgTrueMoney);
                    vipTabTitles.add(textTrueMoney);
                    vipTabTypes.add("truemoney");
                }
                if (hasVipVIPTransactionTypeFor("psms")) {
                    vipTabIcons.add(imgPremiumSMS);
                    vipTabTitles.add(textPremiumSMS);
                    vipTabTypes.add("psms");
                }
                if (hasVipVIPTransactionTypeFor("linepay")) {
                    vipTabIcons.add(imgLinePay);
                    vipTabTitles.add(textLinePay);
                    vipTabTypes.add("linepay");
                }

                if (hasVipVIPTransactionTypeFor("truewallet")) {
                    vipTabIcons.add(imgTrueWallet);
                    vipTabTitles.add(textTrueWallet);
                    vipTabTypes.add("truewallet");
                }
            }

            if (showRedeem) {
                vipTabIcons.add(imgVoucher);
                vipTabTitles.add(textVoucher);
                vipTabTypes.add("redeem");
            }

        } else if (type.equalsIgnoreCase(TYPE_COIN)) {
            coinTabIcons = new ArrayList<>();
            coinTabTitles = new ArrayList<>();
            coinTabTypes = new ArrayList<>();

            // Same store choice as the VIP branch, so both tab sets always start with the same
            // store channel.
            if (!HMSManager.isGooglePlayServicesAvailable() && HMSManager.isHmsAvailable()) {
                coinTabIcons.add(imgHuwai);
                coinTabTitles.add(textHuawei);
                coinTabTypes.add("huawei");
            } else {
                coinTabIcons.add(imgPlayStore);
                coinTabTitles.add(textPlayStore);
                coinTabTypes.add("playstore");
            }

            // Free coins use a single list that is not split by channel, unlike the paid coin
            // types.
            boolean coinFreeDisplayable = hasFreeCoinTransactionType();

            if (coinFreeDisplayable) {
                coinTabIcons.add(R.drawable.selector_tab_coin);
                coinTabTitles.add(R.string.shop_free_coin);
                coinTabTypes.add("free");
            }
            if (showMOLPayment) {
                if (hasPayCoinTransactionTypeFor("truemoney")) {
                    coinTabIcons.add(imgTrueMoney);
                    coinTabTitles.add(textTrueMoney);
                    coinTabTypes.add("truemoney");
                }
                if (hasPayCoinTransactionTypeFor("psms")) {
                    coinTabIcons.add(imgPremiumSMS);
                    coinTabTitles.add(textPremiumSMS);
                    coinTabTypes.add("psms");
                }
                if (hasPayCoinTransactionTypeFor("linepay")) {
                    coinTabIcons.add(imgLinePay);
                    coinTabTitles.add(textLinePay);
                    coinTabTypes.add("linepay");
                }
                if (hasPayCoinTransactionTypeFor("truewallet")) {
                    coinTabIcons.add(imgTrueWallet);
                    coinTabTitles.add(textTrueWallet);
                    coinTabTypes.add("truewallet");
                }
            }

            if (showRedeem) {
                coinTabIcons.add(imgVoucher);
                coinTabTitles.add(textVoucher);
                coinTabTypes.add("redeem");
            }
        }
    }

    /**
     * True only for a non-null, non-empty list of VIP types for the channel; null and empty both
     * give false.
     */
    private boolean hasVipVIPTransactionTypeFor(String channel) {
        List<VipType> list = GetRegisterParamsManager.getInstance().getListVipTypes(channel);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null, non-empty list of free coin types.
     */
    private boolean hasFreeCoinTransactionType() {

        List<CoinType> coinTypes = GetRegisterParamsManager.getInstance().getCoinFreeTypes();
        if (coinTypes != null && coinTypes.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * True only for a non-null, non-empty list of paid coin types for the channel.
     */
    private boolean hasPayCoinTransactionTypeFor(String channel) {
        List<CoinType> list = GetRegisterParamsManager.getInstance().getCoinPayTypes(channel);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    View.OnClickListener backButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backFunction();
        }
    };

    View.OnClickListener coinButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the already selected button does nothing; otherwise the pager is rebuilt for
            // coins, keeping the current page index. This reads the pager set up by an earlier
            // initTabLayout call.
            if (!btnCoin.isSelected()) {
                btnCoin.setSelected(true);
                btnVip.setSelected(false);
                btnCoin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                ixvoraPlusButtonTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textShopPink));
                initTabLayout(TYPE_COIN, viewPager.getCurrentItem());
            }
        }
    };

    View.OnClickListener vipButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of the coin listener: the tabs are rebuilt only on an actual switch, and the
            // previous page index is carried into the VIP set.
            if (!btnVip.isSelected()) {
                btnVip.setSelected(true);
                btnCoin.setSelected(false);
                ixvoraPlusButtonTextView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                btnCoin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textShopPink));
                initTabLayout(TYPE_VIP, viewPager.getCurrentItem());
            }
        }
    };

    /**
     * Shared by the toolbar back button and the system back key, so both close the screen with the
     * same exit animation.
     */
    private void backFunction() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    /**
     * Shows the cached count from CoinManager; it is refreshed in onResume and after a successful
     * coin validation.
     */
    public void setRemainingCoinText() {
        coinBalance.setText(String.valueOf(CoinManager.getInstance().getCoinUser()));
    }

    @Override
    public void onBackPressed() {
        backFunction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance on each return to the foreground, since coins may have changed
        // while another screen was shown.
        setRemainingCoinText();
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so ActivityCurrent holds this activity only while it is in the
        // foreground.
        ActivityCurrent.setCurrentActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When setup succeeds, tab building is deferred until product details arrive; on any other
     * response the tabs are built at once with an empty product list.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            loadPlayStoreProductDetailsList();
        } else {
            loadingHeartAction(2);
            if (showVipFirst) {
                initTabLayout(TYPE_VIP, 0);
            } else {
                initTabLayout(TYPE_COIN, 0);
            }
        }
    }

    /**
     * Queries Play for details of every "playstore" product id known to GetRegisterParamsManager.
     * The callback stores the results, schedules tab building and then looks for owned purchases
     * still waiting to be validated.
     */
    public void loadPlayStoreProductDetailsList() {

        List<String> inAppProductIds = GetRegisterParamsManager.getInstance().getAllProductId("playstore");
        ArrayList<com.android.billingclient.api.QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Every id is queried as a one-time in-app product, so VIP items here are sold as products
        // that are consumed after validation rather than as subscriptions.
        for (String productId : inAppProductIds) {
            productList.add(
                    com.android.billingclient.api.QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
        }

        com.android.billingclient.api.QueryProductDetailsParams queryProductDetailsParams =
                com.android.billingclient.api.QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        BillingManager.INSTANCE.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // On a failed query the list stays empty, but the tabs are still built below, so
                // the screen does not wait indefinitely.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    playStoreproductDetailsList.addAll(list);
                }
                // The tabs are built on the main thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        loadingHeartAction(2);
                        if (showVipFirst) {
                            initTabLayout(TYPE_VIP, 0);
                        } else {
                            initTabLayout(TYPE_COIN, 0);
                        }

                    }
                };
                mainHandler.post(myRunnable);

                // Runs right after posting, without waiting for the tabs, so owned purchases can
                // be validated while the tab building still waits on the main thread.
                checkUnconsumedPlayStorePurchase();

            }
        });

    }

    /**
     * Returns the shared list itself, so callers see later additions.
     */
    public List<ProductDetails> getPlayStoreProductDetailsList() {
        return playStoreproductDetailsList;
    }

    /**
     * Public entry point for coin purchases; the coin id and the VIP id go through the same Play
     * Store lookup.
     */
    public void buyCoinViaPlayStore(CoinType item) {
        loadingHeartAction(1);
        purchasePlayStoreItem(item.getProductId());
    }

    public void buyVipViaPlayStore(VipType item) {
        loadingHeartAction(1);
        purchasePlayStoreItem(item.getProductId());
    }

    /**
     * Finds the cached ProductDetails for the id by linear search and launches Play's purchase
     * screen with it. The result arrives later in onPurchasesUpdated, not from this call.
     */
    private void purchasePlayStoreItem(String productId) {

        ProductDetails foundPD = null;
        for (ProductDetails pd : getPlayStoreProductDetailsList()) {
            if (pd.getProductId().equals(productId)) {
                foundPD = pd;
                break;
            }
        }

        // Returns with no billing call when the product was not loaded, for example after a failed
        // details query.
        if (foundPD == null) {
            return;
        }

        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(
                com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(foundPD)
                        .build()
        );

        com.android.billingclient.api.BillingFlowParams purchaseParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingManager.INSTANCE.getBillingClient().launchBillingFlow(this, purchaseParams);

    }

    /**
     * OK with a non-null list sends every returned purchase to handlePurchase; cancellations and
     * other errors only call loadingHeartAction(2).
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned response means an earlier purchase of this product was never
            // consumed, so owned purchases are queried again and sent through validation and
            // consumption.
            checkUnconsumedPlayStorePurchase();

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancelled purchases need no alert, only the call with 2.
            loadingHeartAction(2);
        } else {
            loadingHeartAction(2);
        }
    }

    /**
     * Asks Play for every owned in-app purchase and sends each to handlePurchase; this is how a
     * purchase paid for before the app could validate it gets credited later.
     */
    private void checkUnconsumedPlayStorePurchase() {

        BillingManager.INSTANCE.getBillingClient().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        for (Purchase p : list) {
                            handlePurchase(p);
                        }
                    }
                }
        );
    }

    private void handlePurchase(Purchase purchase) {
        // Only completed, unacknowledged purchases are sent to the server; pending and other
        // states lead to no action here, and they can be picked up by a later owned-purchase
        // query.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                validateGooglePlayPurchase(purchase);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
        } else {
        }
    }

    /**
     * Consuming the token after a successful validation lets the same one-time product be bought
     * again; the consume result is not read.
     */
    private void consumePlayStorePurchase(String purchaseToken) {

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();


        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {

            }
        };


        BillingManager.INSTANCE.getBillingClient().consumeAsync(consumeParams, consumeResponseListener);
    }

    /**
     * Maps the purchased product id to a transaction type id and purchasing type, asks the server
     * to validate the token, then updates local coin or VIP state, shows the payment alert and
     * consumes the purchase.
     */
    private void validateGooglePlayPurchase(Purchase purchase) {

        String purchaseToken = purchase.getPurchaseToken();
        // Only the first product id is used, which matches the single-product purchase flow built
        // in purchasePlayStoreItem.
        String productID = purchase.getProducts().get(0);

        String purchasingType = TYPE_COIN;
        Integer transactionTypeId = 0;

        // Coin products are looked up first; an id configured as both coin and VIP is always
        // treated as coin.
        CoinType coinItem = GetRegisterParamsManager.getInstance().getPlayStoreCoinTypeFromProductId(productID);

        if (coinItem != null) {
            transactionTypeId = coinItem.getId();
            purchasingType = TYPE_COIN;
        } else {

            VipType vipItem = GetRegisterParamsManager.getInstance().getPlayStoreVipTypeFromProductId(productID);

            if (vipItem != null) {
                transactionTypeId = vipItem.getId();
                purchasingType = TYPE_VIP;
            } else {
                // An id matching neither kind stops here, with no server call and no consumption.
                return;
            }
        }

        // Final copies so the anonymous callback below can read the values chosen in the branches
        // above.
        final String purchasingType_ = purchasingType;
        final Integer transactionTypeId_ = transactionTypeId;

        Call<GetDataItem<ValidateGoogleplayPurchasingDetail>> call = HttpManager.getInstance().getService().getValidateGooglePlayPurchasing(
                new PostValidateGooglePlayPurchasing(transactionTypeId, purchaseToken, purchasingType)
        );

        call.enqueue(new MyCallBack<GetDataItem<ValidateGoogleplayPurchasingDetail>>() {
            @Override
            public void onSuccess(GetDataItem<ValidateGoogleplayPurchasingDetail> obj) {

                // With null data no local state changes, but the alert and consumption below still
                // run because the call itself succeeded.
                if (obj.getData() != null) {
                    if (purchasingType_.equalsIgnoreCase(TYPE_COIN)) {
                        // The server's remaining-coin value replaces the cached balance rather
                        // than adding to it, so a repeated validation cannot double-count.
                        CoinManager.getInstance().setCoinUser(obj.getData().getRemainingCoin());
                        setRemainingCoinText();
                    } else if (purchasingType_.equalsIgnoreCase(TYPE_VIP)) {
                        // For VIP, the cached profile gets the server's remaining VIP time and the
                        // current coin count and is stored back, then updateRemainingCreateChatVip
                        // is called.
                        User userProfile = UserProfileManager.getInstance().getProfileDao();
                        userProfile.setRemainingVipTime(obj.getData().getRemainingVipTime());
                        userProfile.setRemaining_coin(CoinManager.getInstance().getCoinUser());

                        UserProfileManager.getInstance().setDao(userProfile);
                        UserProfileManager.getInstance().updateRemainingCreateChatVip();

                    }

                }
                loadingHeartAction(2);

                alertPayment(purchasingType_, 1, transactionTypeId_);

                // Consumption happens only after the server has answered, so a purchase whose
                // validation fails stays owned and is found again by the next owned-purchase
                // query.
                consumePlayStorePurchase(purchaseToken);
            }

            @Override
            public void onFailed(String errCode) {
                // Each failure path shows the same server-error alert before the base callback's
                // own handling.
                showAlertPlayStorePurchaseErrorFromServer();
                super.onFailed(errCode);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showAlertPlayStorePurchaseErrorFromServer();
                super.onFailure(call, t);
            }

            @Override
            public void onResponseUnSuccess(String statusCode) {
                showAlertPlayStorePurchaseErrorFromServer();
                super.onResponseUnSuccess(statusCode);
            }

            @Override
            public void onUpdateLogin() {
                // After a login refresh, the validation is re-sent with the same purchase and
                // token.
                validateGooglePlayPurchase(purchase);
                super.onUpdateLogin();
            }
        });

    }

    /**
     * Calls loadingHeartAction(2) first, then shows the alert with the generic server-error title
     * and message.
     */
    private void showAlertPlayStorePurchaseErrorFromServer() {
        loadingHeartAction(2);

        this.alertAction(2,
                getString(R.string.alert_server_error_title),
                getString(R.string.alert_server_error_msg),
                getString(R.string.button_ok),
                "", "",
                1, 0);
    }

    /**
     * Same alert as the server error, but with the purchase-error message for Google Play.
     */
    private void showAlertPlayStorePurchaseErrorFromPlayStore() {

        loadingHeartAction(2);

        this.alertAction(2,
                getString(R.string.alert_server_error_title),
                getString(R.string.alert_purchase_error_msg_google),
                getString(R.string.button_ok),
                "", "",
                1, 0);
    }
}
