/*
 * Runs one MOL payment inside a WebView and confirms it with the server. onCreate reads the item
 * type, the payment channel and the CoinType or VipType item, takes the order id from MolManager,
 * and loads the payment page with those values as query parameters. handleUrl watches each
 * navigation, and reaching the return address starts checkOrder. checkOrder marks the order as the
 * one to redeem and has MolManager check it, with the loading heart shown until a result alert
 * appears. The WebView's history is saved and restored across recreation.
 */
package com.ixvora.ixvora.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.shop.MolOrderIdData;
import com.ixvora.ixvora.databinding.FragmentMolPaymentWebViewBinding;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.listener.MolCheckOrderFetchListener;
import com.ixvora.ixvora.manager.singleton.MolManager;

/**
 * The MOL web payment for one coin or VIP type ("data") through one channel ("payment_type").
 * The order id was created by ShopFragment before this screen opened. When the payment page
 * returns, the order is checked with the server: a paid order shows the purchase-complete alert,
 * whose OK closes this screen (backFunction); an unpaid one says so.
 */
public class MOLPaymentWebviewActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_PAYMENT_TYPE = "payment_type";
    private static final String KEY_DATA = "data";
    /**
     * This path is appended to the payment URL resource to form the address that ends the flow.
     */
    private static final String RETURN_PATH = "/return";

    private Toolbar toolbar;
    private ImageButton backBtn;
    private TextView tvToolBarTitle;
    private WebView webView;

    private final MolManager molManager = new MolManager();
    private String type = "coin";
    private String paymentType;
    /**
     * transId stays 0 when the data extra is missing or has no id, and 0 is then sent as item_id.
     */
    private int transId = 0;
    private String orderId;
    /**
     * Set while an order check is in flight, so a repeated return navigation does not start a
     * second check.
     */
    private boolean isChecking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_molpayment_webview);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_TYPE)) {
                type = extras.getString(KEY_TYPE);
            }
            paymentType = extras.getString(KEY_PAYMENT_TYPE);
            Parcelable data = extras.getParcelable(KEY_DATA);
            // Either item type may arrive under the same key. The instanceof checks decide which
            // one it is, and any other parcelable is ignored.
            if (data instanceof CoinType && ((CoinType) data).getId() != null) {
                transId = ((CoinType) data).getId();
            } else if (data instanceof VipType && ((VipType) data).getId() != null) {
                transId = ((VipType) data).getId();
            }
        }
        // The order id is read once here; if it is null, checkOrder never runs.
        orderId = isCoin() ? molManager.getMolCoinOrderId() : molManager.getMolVipOrderId();

        initInstances();

        // On recreation the WebView's saved history replaces a fresh load, so the payment page is
        // not restarted with the same order.
        if (savedInstanceState == null) {
            webView.loadUrl(createPaymentUrl());
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
        backBtn = findViewById(R.id.backBtn);
        tvToolBarTitle = findViewById(R.id.tvToolBarTitle);
        tvToolBarTitle.setText(getPaymentTitle());
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        FragmentMolPaymentWebViewBinding binding = FragmentMolPaymentWebViewBinding.inflate(LayoutInflater.from(this), contentContainer, true);
        webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both overloads route to handleUrl: newer systems call the request form, older ones the
        // string form.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
    }

    private boolean isCoin() {
        // A missing type counts as coin, the same as the field's default.
        return type == null || type.equalsIgnoreCase("coin");
    }

    private int getPaymentTitle() {
        // An unknown or missing channel shows the cash card title.
        if ("psms".equals(paymentType)) return R.string.shop_premium_sms;
        if ("linepay".equals(paymentType)) return R.string.shop_line_pay;
        if ("truewallet".equals(paymentType)) return R.string.shop_true_wallet;
        return R.string.shop_cash_card;
    }

    private String createPaymentUrl() {
        // With order id A, channel psms and VIP item 7, the URL carries order_id=A,
        // payment_type=psms, mode=vip and item_id=7. A missing order id or channel becomes an
        // empty parameter.
        return Uri.parse(getString(R.string.mol_payment_url)).buildUpon()
                .appendQueryParameter("order_id", orderId != null ? orderId : "")
                .appendQueryParameter("payment_type", paymentType != null ? paymentType : "")
                .appendQueryParameter("mode", isCoin() ? "coin" : "vip")
                .appendQueryParameter("item_id", String.valueOf(transId))
                .build().toString();
    }

    /**
     * The payment page's return address ends the payment; every other address loads in the
     * WebView.
     */
    private boolean handleUrl(String url) {
        String returnUrl = getString(R.string.mol_payment_url) + RETURN_PATH;
        // This is a prefix match, so the return address with any query string after it still
        // counts. Returning true keeps the WebView from loading that address.
        if (url.startsWith(returnUrl)) {
            checkOrder();
            return true;
        }
        return false;
    }

    /**
     * The created order id becomes the id to redeem, which checkMolOrder asks the server about.
     */
    private void checkOrder() {
        if (isChecking || orderId == null) return;
        isChecking = true;
        // loadingHeartAction(1) here is paired with loadingHeartAction(2) in each of the three
        // callbacks.
        loadingHeartAction(1);

        if (isCoin()) {
            molManager.setRedeemCoinOrderId(orderId);
        } else {
            molManager.setRedeemVipOrderId(orderId);
        }
        molManager.checkMolOrder(isCoin() ? "coin" : "vip", new MolCheckOrderFetchListener() {
            @Override
            public void onSuccess(MolOrderIdData data) {
                isChecking = false;
                loadingHeartAction(2);
                // A checked order leads to the purchase-complete alert for this item type and id.
                alertPayment(isCoin() ? "coin" : "vip", 1, transId);
            }

            @Override
            public void onPasscodeError() {
                isChecking = false;
                loadingHeartAction(2);
                // A passcode error from the check is reported as a failed payment, not as a server
                // error.
                alertAction(2, getString(R.string.alert_mol_payment_failed_title), getString(R.string.alert_mol_payment_failed_msg), getString(R.string.button_ok), "", "", 1, 0);
            }

            @Override
            public void onFailed(String message) {
                isChecking = false;
                loadingHeartAction(2);
                alertAction(2, getString(R.string.alert_server_error_title), getString(R.string.error_internet_connection), getString(R.string.button_ok), "", "", 1, 0);
            }
        });
    }

    /**
     * Closes the payment, back to the shop; BaseActivity calls it after the purchase-complete OK.
     */
    public void backFunction() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.right_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the payment pages' history first and closes the screen only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backFunction();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history is saved here so that onCreate can restore it instead of reloading
        // the page.
        webView.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCurrent.setCurrentActivity(null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed together with the screen and must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
