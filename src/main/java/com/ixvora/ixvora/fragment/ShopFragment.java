/*
 * Shows one shop tab as a RecyclerView list of coin or VIP offers, picked by the type and
 * payment-type arguments, and sends each tapped offer to its purchase or claim flow. newInstance
 * stores the two strings, onCreate reads them back, and onCreateView builds the adapter and picks
 * which list builder to run. For store billing it first waits on the host ShopActivity's product
 * details, retrying once after 500 ms. Tap callbacks from ShopRecyclerAdapter hand purchases to
 * the activity or to MolManager plus MOLPaymentWebviewActivity. Free claims go through share
 * dialogs, a profile edit or HTTP calls, and on success refresh coins and set the claimed flag on
 * the matching CoinType in the params data.
 */
package com.ixvora.ixvora.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MOLPaymentWebviewActivity;
import com.ixvora.ixvora.activity.MainMyProfileActivity;
import com.ixvora.ixvora.activity.ShopActivity;
import com.ixvora.ixvora.adapter.ShopRecyclerAdapter;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.shop.BaseShopItem;
import com.ixvora.ixvora.dao.shop.MolOrderIdData;
import com.ixvora.ixvora.dao.shop.VipFeatureItem;
import com.ixvora.ixvora.fragment.dialog.ChangeInfoDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ChangeIntroduceDialogFragment;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.ProfileManager;
import com.ixvora.ixvora.manager.converter.ShopConverter;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.jsonPost.PostClaimVip;
import com.ixvora.ixvora.manager.listener.MolFetchListener;
import com.ixvora.ixvora.manager.listener.UserProfileFetchListener;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.MolManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements both the adapter's click listener and the introduce dialog's save listener, so every
 * user action on this tab reports back to this class.
 */
public class ShopFragment extends Fragment implements ShopRecyclerAdapter.onShopItemClickListener,
        ChangeIntroduceDialogFragment.ChangeIntroduceDialogListener {

    /**
     * These keys are used both for the fragment's argument Bundle and for the extras sent to
     * MOLPaymentWebviewActivity, so both sides read the same names.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_PAYMENT_TYPE = "payment_type";
    private static final String KEY_DATA = "data";
    /**
     * A value of "coin" (any case) selects the coin lists and any other value selects the VIP
     * list; it is also passed on to order creation and to alertPayment.
     */
    private String type;
    /**
     * Compared with literals such as "free", "playstore" and "psms", mostly with case-sensitive
     * equals, except the equalsIgnoreCase checks in initInstances and the two pay click handlers.
     */
    private String paymentType;

    private ShopRecyclerAdapter shopRecyclerAdapter;
    private ShopActivity activity;
    private RecyclerView recyclerView;
    private GetParamData dao;
    private MolManager molManager;
    /**
     * Filled only from the host activity's list in checkIabHelperSetup; it is recreated empty in
     * initInstances just before it is tested, so the store-billing branch there always goes
     * through checkIabHelperSetup.
     */
    private List<ProductDetails> playStoreProductDetailsList;
    /**
     * Holds the id of the last free-coin item tapped, so onActivityResult knows which coin type to
     * mark as claimed when request code 1 returns.
     */
    private int claimedId = 0;
    /**
     * Only ever set to true, just before the single delayed retry, so the second
     * checkIabHelperSetup call builds the list even if product details are still empty.
     */
    private boolean reCheck = false;

    // for facebook
    private CallbackManager callbackManager;
    /**
     * Registered with callbackManager in initInstances; share results reach it through the
     * onActivityResult forwarding below.
     */
    private ShareDialog shareDialog;

    /**
     * A successful share triggers the server claim; a cancel does nothing and an error only shows
     * a toast, so no claim is sent in either case.
     */
    FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_facebook_connection), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            sendClaimShareFacebook();
        }
    };

    /**
     * Cache for the VIP feature pager; filled once by getVipFeatureItem and reused on every later
     * rebuild of the VIP list.
     */
    private List<VipFeatureItem> featureItemList = new ArrayList<>();

    // Required empty public constructor
    public ShopFragment() {}

    /**
     * Putting the values in arguments rather than fields lets them survive the fragment being
     * re-created by the system; init reads them back.
     */
    public static ShopFragment newInstance(String type, String paymentType) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_PAYMENT_TYPE, paymentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because the restore step and the later view setup both rely on type
        // and paymentType.
        init(savedInstanceState);
        if (savedInstanceState != null) { // Restore Instance State
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        initInstances(view, savedInstanceState);
        return view;
    }

    /**
     * Requires the arguments Bundle made by newInstance; a fragment built any other way has no
     * arguments to read here.
     */
    private void init(Bundle savedInstanceState) {
        type = getArguments().getString(KEY_TYPE);
        paymentType = getArguments().getString(KEY_PAYMENT_TYPE);
    }

    /**
     * Called on every view creation, so the adapter, product list, billing state and share objects
     * are all rebuilt along with the view.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        playStoreProductDetailsList = new ArrayList<>();
        dao = GetRegisterParamsManager.getInstance().getParamsDao();
        molManager = new MolManager();
        shopRecyclerAdapter = new ShopRecyclerAdapter();
        shopRecyclerAdapter.setListener(this);
        shopRecyclerAdapter.setFragment(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(shopRecyclerAdapter);

        // facebook
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, facebookCallback);

        // set item
        if (type.equalsIgnoreCase("coin")) {
            if (paymentType.equalsIgnoreCase("free")) {
                setCoinFreeItem();
            } else {
                if (paymentType.equals("playstore") && playStoreProductDetailsList.isEmpty()) {
                    checkIabHelperSetup(1);
                } else {
                    setCoinBuyItem();
                }
            }
        } else {
            if (paymentType.equals("playstore") && playStoreProductDetailsList.isEmpty()) {
                checkIabHelperSetup(2);
            } else {
                setVipItem();
            }
        }
    }

    /**
     * Mode 1 builds coin rows and any other mode builds VIP rows. Trace: the activity's list is
     * empty on the first call and reCheck is false, so a retry is posted; 500 ms later reCheck
     * becomes true and the call repeats, building rows even with empty product details. With a
     * null activity nothing is built.
     */
    private void checkIabHelperSetup(int type) {
        if (activity != null) {
            if (!activity.getPlayStoreProductDetailsList().isEmpty()) {
                playStoreProductDetailsList.addAll(activity.getPlayStoreProductDetailsList());
                if (type == 1) {
                    setCoinBuyItem();
                } else {
                    setVipItem();
                }
            } else {
                if (!reCheck) {
                    // The no-argument Handler uses the calling thread's looper, here the main
                    // thread, since this runs from onCreateView.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reCheck = true;
                            checkIabHelperSetup(type);
                        }
                    }, 500);
                } else {
                    if (type == 1) {
                        setCoinBuyItem();
                    } else {
                        setVipItem();
                    }
                }
            }
        }
    }

    /**
     * Replaces the adapter's whole list with rows converted from the free coin types, then redraws
     * it.
     */
    private void setCoinFreeItem() {
        List<BaseShopItem> shopItemList = new ArrayList<>();
        shopItemList.addAll(ShopConverter.createCoinFreeList(GetRegisterParamsManager.getInstance().getCoinFreeTypes()));
        shopRecyclerAdapter.setShopItemList(shopItemList);
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * "psms" gets a title row first; "playstore" pairs each coin type with its product details;
     * other types pass null details; the payment type excluded in the else-if gets no coin rows at
     * all.
     */
    private void setCoinBuyItem() {
        List<BaseShopItem> shopItemList = new ArrayList<>();
        List<CoinType> coinTypeList = GetRegisterParamsManager.getInstance().getCoinPayTypes(paymentType);
        if (paymentType.equals("psms")) shopItemList.add(ShopConverter.createPremiumSmsTitle(getString(R.string.shop_premium_sms_title)));
        if (paymentType.equals("playstore")) {
            shopItemList.addAll(ShopConverter.createCoinPayList(coinTypeList, playStoreProductDetailsList));
        } else if (!paymentType.equals("huawei")) {
            shopItemList.addAll(ShopConverter.createCoinPayList(coinTypeList, null));
        }
        shopRecyclerAdapter.setShopItemList(shopItemList);
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The feature pager row is added only while the fragment is attached, because
     * getVipFeatureItem resolves strings through getString, which needs a context.
     */
    private void setVipItem() {
        List<BaseShopItem> shopItemList = new ArrayList<>();
        List<VipType> vipTypeList = GetRegisterParamsManager.getInstance().getListVipTypes(paymentType);
        if (isAdded()) shopItemList.add(ShopConverter.createVipPager(getVipFeatureItem()));
        if (paymentType.equals("psms")) shopItemList.add(ShopConverter.createPremiumSmsTitle(getString(R.string.shop_premium_sms_title)));
        if (paymentType.equals("free")) {
            shopItemList.addAll(ShopConverter.createVipFreeList(vipTypeList));
        } else if (paymentType.equals("playstore")) {
            shopItemList.addAll(ShopConverter.createVipPayList(vipTypeList, playStoreProductDetailsList));
        } else if (!paymentType.equals("huawei")) {
            shopItemList.addAll(ShopConverter.createVipPayList(vipTypeList, null));
        }
        shopRecyclerAdapter.setShopItemList(shopItemList);
        shopRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Three parallel arrays of twelve entries each are read at the same index to build one item.
     * Entry 4 is rewritten with the chat limit: a limit of 5 gives the create-chat title plus " 5
     * " plus the day unit, while 99999 or more uses the unlimited strings. Because the result is
     * cached, a later change to the limit shows only after the fragment is re-created.
     */
    private List<VipFeatureItem> getVipFeatureItem() {
        if (featureItemList.isEmpty()) {
            int[] icons = {R.drawable.vip_feature_overview
                    , R.drawable.vip_feature_unblur_chat
                    , R.drawable.vip_feature_show_vip
                    , R.drawable.vip_feature_hide_profile
                    , R.drawable.vip_feature_create_chat
                    , R.drawable.vip_feature_read_message
                    , R.drawable.vip_feature_free_receive_chat
                    , R.drawable.vip_feature_more_chance
                    , R.drawable.vip_feature_statistic
                    , R.drawable.vip_feature_photo_verification
                    , R.drawable.vip_feature_preferences
                    , R.drawable.vip_feature_remove_ads};
            int[] titles = {R.string.shop_vip_feature_title_overview
                    , R.string.shop_vip_feature_title_unblur_chat
                    , R.string.shop_vip_feature_title_show_vip
                    , R.string.show_vip_feature_title_hide_profile
                    , R.string.shop_vip_feature_title_create_chat
                    , R.string.shop_vip_feature_title_read_message
                    , R.string.show_vip_feature_title_free_receive_chat
                    , R.string.show_vip_feature_title_more_chance
                    , R.string.shop_vip_feature_title_statistic
                    , R.string.shop_vip_feature_title_photo_verification
                    , R.string.shop_vip_feature_title_preferences
                    , R.string.shop_vip_feature_title_remove_ads};
            int[] details = {R.string.shop_vip_feature_detail_overview
                    , R.string.shop_vip_feature_detail_unblur_chat
                    , R.string.shop_vip_feature_detail_show_vip
                    , R.string.show_vip_feature_detail_hide_profile
                    , R.string.shop_vip_feature_detail_create_chat
                    , R.string.shop_vip_feature_detail_read_message
                    , R.string.show_vip_feature_detail_free_receive_chat
                    , R.string.show_vip_feature_detail_more_chance
                    , R.string.shop_vip_feature_detail_statistic
                    , R.string.shop_vip_feature_detail_photo_verification
                    , R.string.shop_vip_feature_detail_preferences
                    , R.string.shop_vip_feature_detail_remove_ads};
            String day = getString( R.string.text_unit_rooms_per_day );
            // The bound of 12 must match the length of all three arrays, or indexing throws.
            for (int i=0; i<12; i++) {
                String title = getString(titles[i]);
                String detail = getString(details[i]);

                // create chat
                if( i == 4 ){
                    int createChat = GetRegisterParamsManager.getInstance().getMaxCreateChatVip();

                    if( createChat < 99999 ){
                        title = getString(R.string.shop_vip_feature_title_create_chat) + " " + createChat +" "+ day;
                        detail = getString(R.string.shop_vip_feature_detail_create_chat) + " " + createChat +" "+ day;
                    }else{
                        title = getString(R.string.shop_vip_feature_title_create_chat_un_limit);
                        detail = getString(R.string.shop_vip_feature_detail_create_chat_un_limit);
                    }
                }

                VipFeatureItem vipFeatureItem = new VipFeatureItem();
                vipFeatureItem.setTitle(title);
                vipFeatureItem.setDescription(detail);
                vipFeatureItem.setImgRes(icons[i]);
                featureItemList.add(vipFeatureItem);
            }
        }
        return featureItemList;
    }

    /**
     * Guards setClaimed against a missing or empty coin type list in the params data.
     */
    private boolean isCoinTypeListAvailable() {
        return dao.getData().getCoinTypes() != null && !dao.getData().getCoinTypes().isEmpty();
    }

    /**
     * Sets claimed to 1 on the first coin type whose id matches and stops; with no match nothing
     * changes. The adapter is not redrawn here.
     */
    private void setClaimed(int mId) {
        if (isCoinTypeListAvailable()) {
            for (CoinType coin : dao.getData().getCoinTypes()) {
                if (coin.getId() == mId) {
                    coin.setClaimed(1);
                    return;
                }
            }
        }
    }

    /**
     * Shown when the share claim is rejected by the server; it has no button and uses dialog type
     * -1.
     */
    private void cannotClaimDialog() {
        ChangeInfoDialogFragment dialog = new ChangeInfoDialogFragment.Builder()
                .setShowButton(false)
                .setTitleText(getResources().getString(R.string.alert_claim_share_facebook_error_title))
                .setDescriptionText(getResources().getString(R.string.alert_claim_share_facebook_error_msg))
                .setType(-1)
                .build();
        dialog.show(getChildFragmentManager(), "SHARE_FB_CLAIM_DIALOG");
    }

    /**
     * If the link dialog cannot be shown, the method returns silently and no claim is ever sent.
     */
    private void shareFacebook() {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(getString(R.string.url_share_facebook)))
                    .build();

            ShareDialog.show(this, linkContent);
        }
    }

    /**
     * On success the coin alert is refreshed and the coin type with id 22, the id whose tap starts
     * this share flow, is marked claimed; a rejection shows cannotClaimDialog.
     */
    private void sendClaimShareFacebook() {
        PostAccessToken postAccessToken = new PostAccessToken();
        HttpManager.getInstance().getService().claimShareFacebook(postAccessToken).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                CoinManager.getInstance().getCoinAlert();
                setClaimed(22);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                cannotClaimDialog();
            }
        });
    }

    /**
     * Same pattern as the share claim but marks id 31; a rejected response is ignored without any
     * message.
     */
    private void sendClaimLikePageFacebook() {
        PostAccessToken postAccessToken = new PostAccessToken();
        HttpManager.getInstance().getService().claimLikePageFacebook(postAccessToken).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                CoinManager.getInstance().getCoinAlert();
                setClaimed(31);
            }

            @Override
            public void onResponseUnSuccess(String message) {

            }
        });
    }

    /**
     * The order id must exist before the payment screen opens, so startMOLPayment runs only from
     * the success callback; on failure the user only sees the message as a toast.
     */
    private void createMolOrderId(Object dao) {
        molManager.createMolOrderId(type, new MolFetchListener() {
            @Override
            public void onSuccess() {
                startMOLPayment(dao);
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The item is cast to Parcelable for the extra; callers pass the CoinType or VipType they
     * received, and any other object would throw ClassCastException.
     */
    private void startMOLPayment(Object object) {
        Intent intent = new Intent(getActivity(), MOLPaymentWebviewActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PAYMENT_TYPE, paymentType);
        intent.putExtra(KEY_DATA, (Parcelable) object);
        startActivity(intent);
    }

    /**
     * Shown through the child fragment manager; the entered text returns through
     * onSaveButtonClick, which this fragment implements.
     */
    private void showChangeIntroduceDialog() {
        ChangeIntroduceDialogFragment dialog = new ChangeIntroduceDialogFragment.Builder()
                .build();
        dialog.show(getChildFragmentManager(), "INTRODUCE");
    }

    /**
     * Calls loadingHeartAction(1) before the update and loadingHeartAction(2) in each callback.
     * onUpdateLogin repeats the whole save with the same text, so that path issues a second (1)
     * call before its own (2). Success marks id 3, the id that opens this dialog, as claimed.
     */
    @Override
    public void onSaveButtonClick(String introduce) {
        if( activity != null ) activity.loadingHeartAction( 1 );
        Map<String, Object> inputMap = new ArrayMap<>();
        inputMap.put("introduce", introduce);
        ProfileManager profileManager = new ProfileManager();
        profileManager.updateUserProfile(inputMap, new UserProfileFetchListener() {
            @Override
            public void onSuccess() {
                CoinManager.getInstance().getCoinAlert();
                setClaimed(3);
                if( activity != null ) activity.loadingHeartAction( 2 );
            }

            @Override
            public void onUpdateLogin() {
                onSaveButtonClick( introduce );
                if( activity != null ) activity.loadingHeartAction( 2 );
            }

            @Override
            public void onFailed(String message) {
                if( activity != null ) activity.loadingHeartAction( 2 );
            }
        });
    }

    /**
     * Tries the store app's details URI first; if no app can handle it, ActivityNotFoundException
     * sends the user to the store's web page instead.
     */
    private void openPlayStore() {
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Ids 19, 2, 22 and 3 each start their own flow; every other id opens the app's store listing.
     * Id 2 opens the profile screen with request code 1, and its return is handled in
     * onActivityResult.
     */
    @Override
    public void onCoinFreeClickListener(int id) {
        claimedId = id;
        if (claimedId == 19) {
            if( activity != null ) activity.launchReviewFlow( true, false );
        }
        else if (claimedId == 2) {
            Intent intent = new Intent(getActivity(), MainMyProfileActivity.class);
            intent.putExtra("formcoinfree", 1);
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.stay);
        } else if (claimedId == 22) {
            shareFacebook();
        } else if (claimedId == 3) {
            showChangeIntroduceDialog();
        } else {
            openPlayStore();
        }
    }

    /**
     * With "playstore" and an attached activity, billing is handed to the activity. The excluded
     * type stops here, the four listed types create an order first, and any other type, or
     * "playstore" with no activity, does nothing.
     */
    @Override
    public void onCoinPayClickListener(CoinType dao) {
        if (paymentType.equalsIgnoreCase("playstore") && activity != null) {
            activity.buyCoinViaPlayStore(dao);
            return;
        }

        if (paymentType.equalsIgnoreCase("huawei") && activity != null) {
            return;
        }
        if (paymentType.equals("truemoney") || paymentType.equals("psms")
                || paymentType.equals("linepay") || paymentType.equals("truewallet")) {
            createMolOrderId(dao);
        }
    }

    /**
     * Same routing as coin purchases, but the activity's VIP purchase method is used for store
     * billing.
     */
    @Override
    public void onVipPayClickListener(VipType dao) {
        if (paymentType.equalsIgnoreCase("playstore") && activity != null) {
            activity.buyVipViaPlayStore(dao);
            return;
        }
        if (paymentType.equalsIgnoreCase("huawei") && activity != null) {
            return;
        }
        if (paymentType.equals("truemoney") || paymentType.equals("psms")
                || paymentType.equals("linepay") || paymentType.equals("truewallet")) {
            createMolOrderId(dao);
        }
    }

    /**
     * On success the cached profile takes the remaining VIP time and coins from the response, is
     * stored back, and the chat allowance is recomputed before the activity shows its payment
     * alert with flag 1 and the claimed id.
     */
    @Override
    public void onVipFreeClickListener(int id) {
        PostClaimVip postClaimVip = new PostClaimVip(UserProfileManager.getInstance().getUserAccessToken(), id);
        HttpManager.getInstance().getService().claimFreeVip(postClaimVip).enqueue(new MyCallBack<GetDataItem<MolOrderIdData>>() {
            @Override
            public void onSuccess(GetDataItem<MolOrderIdData> mol) {
                User user = UserProfileManager.getInstance().getProfileDao();
                user.setRemainingVipTime(mol.getData().getRemainingVipTime());
                user.setRemaining_coin(mol.getData().getRemainingCoin());
                UserProfileManager.getInstance().setDao(user);
                UserProfileManager.getInstance().updateRemainingCreateChatVip();
                if( activity != null ) activity.alertPayment(type, 1, id);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                ChangeInfoDialogFragment dialogFragment = new ChangeInfoDialogFragment.Builder()
                        .setShowButton(false)
                        .setTitleText(getResources().getString(R.string.alert_claim_free_vip_error_title))
                        .setDescriptionText(getResources().getString(R.string.alert_claim_free_vip_error_msg))
                        .setType(-1)
                        .build();
                dialogFragment.show(getChildFragmentManager(), "CLAIM_FREE_VIP_DIALOG");
            }
        });
    }

    /**
     * Forwarding to callbackManager comes first so share results reach facebookCallback. Request
     * code 1 refreshes coins and marks claimedId whatever the result code. A liked result whose
     * gesture is, for example, "post" sends the like claim, while "cancel" skips it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // this is a facebook request
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            CoinManager.getInstance().getCoinAlert();
            setClaimed(claimedId);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            final Bundle extras = data.getExtras();

            final Bundle results = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");

            if (results != null) {
                final boolean liked = results.getBoolean("object_is_liked", false);
                final String gesture = results.getString("completionGesture", "");

                if (liked && !gesture.equalsIgnoreCase("cancel")) {
                    sendClaimLikePageFacebook();
                }
            }
        }
    }

    /**
     * The host must be a ShopActivity, or the cast throws ClassCastException; every null check on
     * activity relies on this field.
     */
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

    /**
     * Nothing is read back, so fields start from their defaults after re-creation and the lists
     * are rebuilt from the arguments.
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Adds nothing beyond the superclass state, which is why the restore step has nothing to read.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
