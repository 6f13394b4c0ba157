/*
 * Lets the user type a voucher code inside ShopActivity and redeem it through the redeemVoucher
 * endpoint. The field forces upper case, and the redeem button is enabled only while it holds at
 * least ten characters; a text watcher keeps voucherCode in step with the field, and the click
 * handler posts that value. On success the coin and VIP singletons are updated from the response,
 * the host refreshes its coin text, and a success card is inflated into the host's masterRelative
 * layout. The card's OK button removes it and finishes the host. The click turns the host's loader
 * on with 1, and every overridden callback turns it off with 2.
 */
package com.ixvora.ixvora.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.RedeemVoucherData;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostRedeemVoucher;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ToolUtils;

import retrofit2.Call;

public class RedeemVoucherFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so initInstances and the click handler can
     * use it.
     */
    private ShopActivity activity;

    /**
     * masterRelative belongs to the host's layout, not this fragment's view. inflateViewAlert
     * keeps the success card so that a later call can remove the same view.
     */
    RelativeLayout masterRelative;
    View inflateViewAlert;

    private EditText edtRedeemCode;
    private ButtonPlus btnRedeem;
    /**
     * Refreshed by the text watcher on every edit; this is the value sent when redeeming.
     */
    private String voucherCode;

    public static RedeemVoucherFragment newInstance() {
        RedeemVoucherFragment fragment = new RedeemVoucherFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both hooks are empty. The restore hook only runs when there is saved state.
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_voucher, parent, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {

        // Looked up on the host activity, because the success card is added to the host's layout
        // rather than this fragment's.
        masterRelative = activity.findViewById(R.id.masterRelative);

        edtRedeemCode = rootView.findViewById(R.id.edtRedeemCode);
        btnRedeem = rootView.findViewById(R.id.btnRedeem);
        btnRedeem = rootView.findViewById(R.id.btnRedeem);

        // AllCaps turns letters to upper case as they are entered, so voucherCode always holds
        // upper-case text.
        edtRedeemCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        edtRedeemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                voucherCode = edtRedeemCode.getText().toString();

                // Example: a 9-character code keeps the button disabled, and 10 or more enables
                // it. No upper limit is applied here.
                if (voucherCode.length() < 10) {
                    btnRedeem.setEnabled(false);
                } else {
                    btnRedeem.setEnabled(true);
                }
            }
        });

        btnRedeem.setOnClickListener(redeemButtonClickListener);
    }

    View.OnClickListener redeemButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows the loader and hides the keyboard before the request is queued.
            activity.loadingHeartAction(1);
            ToolUtils.hideKeyboard(activity);

            PostRedeemVoucher postRedeemVoucher = new PostRedeemVoucher(voucherCode);
            Call<GetDataItem<RedeemVoucherData>> redeemVoucherCall = HttpManager.getInstance().getService().redeemVoucher(postRedeemVoucher);
            redeemVoucherCall.enqueue(new MyCallBack<GetDataItem<RedeemVoucherData>>() {
                @Override
                public void onSuccess(GetDataItem<RedeemVoucherData> dataItem) {
                    activity.loadingHeartAction(2);
                    RedeemVoucherData redeemVoucherData = dataItem.getData();

                    // Balances and the host's coin text are updated before the isAdded check, so
                    // they change even if the fragment has detached. Only the string building and
                    // the card need an attached fragment, because getString requires a context.
                    CoinManager.getInstance().setCoinUser(redeemVoucherData.getRemainingCoin());
                    VipManager.getInstance().setVipRemaining(redeemVoucherData.getRemainingVipTime());
                    activity.setRemainingCoinText();
                    if (!isAdded()) return;
                    String exchangeType;
                    String value;

                    // A non-null coin amount marks a coin voucher. Otherwise the voucher is
                    // treated as VIP: vipDuration is parsed as an integer and formatted by
                    // calVipDuration.
                    if (dataItem.getData().getCoinAmount() != null) {
                        exchangeType = "coin";
                        value = getString(R.string.alert_purchase_completion_title) + " " + dataItem.getData().getCoinAmount() + " " + getString(R.string.text_unit_coins);
                    } else {
                        String parsedVipDuration = VipManager.getInstance()
                                .calVipDuration(Integer.parseInt(dataItem.getData().getVipDuration()));
                        exchangeType = "vip";
                        value = getString(R.string.alert_purchase_completion_title) + " " + getString(R.string.alert_purchase_completion_vip) + " " + parsedVipDuration;
                    }

                    // Clearing the field fires the watcher, which disables the button again
                    // because the length drops to 0.
                    edtRedeemCode.setText("");

                    redeemSuccessAlert(1, exchangeType, value);
                }

                @Override
                public void onUpdateLogin() {
                    super.onUpdateLogin();
                    activity.loadingHeartAction(2);
                }

                @Override
                public void onResponseUnSuccess(String message) {
                    activity.loadingHeartAction(2);
                    if (!isAdded()) return;
                    activity.alertAction(2,
                            getString(R.string.alert_server_error_title),
                            message,
                            getString(R.string.button_ok),
                            "", "", 1, 0
                    );
                }

                @Override
                public void onFailure(Call<GetDataItem<RedeemVoucherData>> call, Throwable t) {
                    super.onFailure(call, t);
                    activity.loadingHeartAction(2);
                }

                @Override
                public void onFailed(String errorMessage) {
                    super.onFailed(errorMessage);
                    activity.loadingHeartAction(2);
                }
            });
        }
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only delegates to super; this fragment starts no activities for a result.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ShopActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * An alertOnOff of 1 inflates and shows the card; any other value removes the card stored in
     * inflateViewAlert. Example: a VIP success calls (1, "vip", text) and shows popup_vip, and OK
     * calls (0, "", "") and then finishes the host.
     */
    private void redeemSuccessAlert(Integer alertOnOff, String exchangeType, String value) {
        if (alertOnOff == 1) {
            LayoutInflater alertLayoutInflater = LayoutInflater.from(getContext());
            // Inflates with the parent to get its layout params but without attaching, then adds
            // the view explicitly.
            inflateViewAlert =  alertLayoutInflater.inflate(R.layout.item_dialog_coin_alert, masterRelative,false);
            masterRelative.addView(inflateViewAlert);

            ImageView alertImage = inflateViewAlert.findViewById(R.id.INCalertImage);
            TextView alertTitle = inflateViewAlert.findViewById(R.id.INCalertTitle);
            TextView alertDetail = inflateViewAlert.findViewById(R.id.INCalertDetail);
            ButtonPlus alertOKButton = inflateViewAlert.findViewById(R.id.INCalertOK);

            LinearLayout noteBoxAlert = inflateViewAlert.findViewById(R.id.boxAlert);
            Animation popupZoomAni = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_zoom_in);
            noteBoxAlert.startAnimation(popupZoomAni);

            // Only VIP vouchers swap the image; coin vouchers keep whatever the card's layout
            // defines.
            if (exchangeType.equals("vip")) {
                alertImage.setImageResource(R.drawable.popup_vip);
            }

            alertTitle.setText(R.string.voucher_redeem_complete_alert_title);
            alertDetail.setText(value);
            alertOKButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    redeemSuccessAlert(0, "","");

                    activity.finish();
                }
            });
        } else {
            masterRelative.removeView(inflateViewAlert);
        }
    }

    /**
     * Empty hooks called from onCreate; nothing is saved or restored.
     */
    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
