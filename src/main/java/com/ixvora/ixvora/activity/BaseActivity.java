package com.ixvora.ixvora.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.cunoraz.gifview.library.GifView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.ixvora.ixvora.MainApplication;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.AlertNotice;
import com.ixvora.ixvora.dao.GetBlockData;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.GetQuestion;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.dao.shop.MolOrderIdData;
import com.ixvora.ixvora.fragment.ChatDetailFragment;
import com.ixvora.ixvora.fragment.MainMyProfileFragment;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.fragment.dialog.AlertNoticeDialogFragment;
import com.ixvora.ixvora.fragment.dialog.GivenIxvoraPlusDialogFragment;
import com.ixvora.ixvora.fragment.dialog.HeartLoadingDialogFragment;
import com.ixvora.ixvora.fragment.dialog.MaintenanceModeDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ReportMemberDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ReportOrBlockDialogFragment;
import com.ixvora.ixvora.fragment.dialog.ReviewOptionDialogFragment;
import com.ixvora.ixvora.fragment.dialog.SubscriptionDailyHoroDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostBlockMember;
import com.ixvora.ixvora.manager.jsonPost.PostDeleteAccount;
import com.ixvora.ixvora.manager.jsonPost.PostMemberWithId;
import com.ixvora.ixvora.manager.jsonPost.PostReadAlert;
import com.ixvora.ixvora.manager.jsonPost.PostReadCoinAlert;
import com.ixvora.ixvora.manager.jsonPost.PostResetPassword;
import com.ixvora.ixvora.manager.jsonPost.PostUpdateReviewStatus;
import com.ixvora.ixvora.manager.jsonPost.PostUseCoin;
import com.ixvora.ixvora.manager.jsonPost.RequestReportMember;
import com.ixvora.ixvora.manager.singleton.AutoLogin;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ToolUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every overlay method assumes the subclass layout holds a RelativeLayout with id masterRelative
 * and that initInstances has stored it; the three listener interfaces let the review,
 * report-or-block and report dialogs call back into the handlers near the end of the class.
 */
public class BaseActivity extends AppCompatActivity implements ReviewOptionDialogFragment.ReviewOptionDialogListener, ReportOrBlockDialogFragment.ReportOrBlockDialogListener, ReportMemberDialogFragment.ReportMemberDialogListener {

    /**
     * Set when the store page is opened for a review (or through setReview); onResume reads it
     * once to report the review status and then clears it.
     */
    private boolean isReview = false;
    /**
     * Copied from launchReviewFlow's isFreeCoin argument; when true, onResume only reports the
     * coin review status if the user stayed away for at least 5000 ms.
     */
    private boolean isGetFreeCoin = false;
    /**
     * Wall-clock milliseconds taken in onPause; onResume subtracts it from the current time to
     * measure how long the activity was in the background.
     */
    private long timestampNow;

    public void setReview(boolean isReview) {
        this.isReview = isReview;
    }

    /**
     * Status codes sent through sendReviewAlert: 21 goes with dislike feedback text, 22 with a
     * plain like or review, 23 with a review that grants coins.
     */
    private static final int DISLIKE_STATUS = 21;
    private static final int LIKE_AND_REVIEW_STATUS = 22;
    private static final int REVIEW_AND_GET_COIN_STATUS = 23;
    /**
     * Created fresh in each in-app review request; kept as a field so the completion listener can
     * launch the flow on the same manager.
     */
    private ReviewManager reviewManager;

    /**
     * Last block description shown by alertActionBlocked; a non-null value is what isUserBlocked
     * reports, and the main feed compares new block data against it to skip showing the same
     * playable block again.
     */
    private GetBlockData blockData;

    public boolean isUserBlocked() {
        return this.blockData != null;
    }
    public void setBlockData(GetBlockData dao) { this.blockData = dao; }
    public GetBlockData getBlockData() { return this.blockData; }

    /**
     * Returns the Mixpanel instance for the application context held by Contextor and the fixed
     * project token string given here.
     */
    public static MixpanelAPI MyMixPanel() {
        return MixpanelAPI.getInstance(Contextor.getInstance().getContext(),"YOUR_MIXPANEL_TOKEN");
    }

    /**
     * Root container that every overlay in this class is added to and removed from; stays null
     * until a subclass calls initInstances.
     */
    private RelativeLayout masterRelative;

    /**
     * Subclasses call this after setting their content view; showNotificationPopUp tolerates a
     * null masterRelative, but the other overlay methods dereference it directly.
     */
    protected void initInstances() {
        masterRelative = findViewById(R.id.masterRelative);
    }

    /**
     * True while a notification popup is attached; lets a new popup remove the previous one first
     * so at most one is visible.
     */
    private boolean showNotiActive = false;
    private View iflateViewNoti;

    private RelativeLayout notiLayout;
    private TextView notiTxt;

    /**
     * Shows a tappable banner with the given text for three seconds; wrapped in runOnUiThread so
     * callers on background threads, such as network callbacks, can use it.
     */
    public void showNotificationPopUp(final String txtNoti) {

        runOnUiThread(new Runnable() {
            public void run() {

                // Without a root container nothing can be shown, so the call silently does
                // nothing.
                if (masterRelative == null) return;

                //Remove old//
                if (showNotiActive) {
                    // Replacing rather than stacking: the older banner is detached before the new
                    // one is inflated.
                    masterRelative.removeView(iflateViewNoti);
                    showNotiActive = false;
                }

                int layout_resource = R.layout.layout_notification_popup;
                ViewGroup root = findViewById(R.id.masterRelative);
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflating with the root but attachToRoot false gives the view RelativeLayout
                // layout params; addView below attaches it.
                iflateViewNoti = inflater.inflate(layout_resource, root, false);

                masterRelative.addView(iflateViewNoti);
                showNotiActive = true;

                // Looked up through the whole activity after the banner was attached, so these ids
                // are expected to exist only in the banner layout.
                notiLayout = findViewById(R.id.notiLayout);
                notiTxt = findViewById(R.id.notiTxt);

                notiTxt.setText(txtNoti);

                // Tapping the banner dismisses it early; the delayed removal below then finds
                // nothing to remove.
                notiLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        masterRelative.removeView(iflateViewNoti);
                        showNotiActive = false;
                    }
                });

                // Captures this particular banner so the timer removes only the view it was
                // started for, even if a newer banner replaced it meanwhile.
                final View popupView = iflateViewNoti;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        masterRelative.removeView(popupView);
                        // Example: banner A shows, banner B replaces it a second later; A's timer
                        // fires, removes A again (already detached) and leaves the flag true
                        // because B is now current, so B's own timer clears it.
                        if (iflateViewNoti == popupView) {
                            showNotiActive = false;
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * Shows the given-VIP dialog fragment only for a logged-in user whose profile flag
     * getIsGiveFreeVip is set; the profile is read from UserProfileManager at call time.
     */
    protected void showGiveVipDialog() {
        if (UserProfileManager.getInstance().isLogin()) {
            User user = UserProfileManager.getInstance().getProfileDao();
            if (user.getIsGiveFreeVip()) {
                GivenIxvoraPlusDialogFragment dialog = GivenIxvoraPlusDialogFragment.Companion.newInstance();
                dialog.show(getSupportFragmentManager(), "GivenIxvoraPlusDialogFragment");
            }
        }
    }

    /**
     * Holds only the most recently added heart loader, so loadingHeartAction calls must pair an
     * add (1) with a remove before the next add.
     */
    private View iflateViewLoadLove;

    /**
     * Type 1 inflates the heart loader into masterRelative and starts its GIF; any other type
     * removes the loader stored in iflateViewLoadLove.
     */
    public void loadingHeartAction(int type) {

        if (type == 1) {
            int layout_resource = R.layout.layout_loading_heart;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewLoadLove = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewLoadLove);

            // Found through the activity after attaching, so the id gifHeart is expected to appear
            // once in the hierarchy.
            GifView gifView1 = findViewById(R.id.gifHeart);
            gifView1.play();

        } else {
            // Removing a view that is not attached leaves the container unchanged, so an extra
            // remove call is harmless.
            masterRelative.removeView(iflateViewLoadLove);
        }
    }

    /**
     * Fragment-based loader used by report and block calls; its tag is the key
     * dismissHeartLoadingDialog searches for.
     */
    public void showHeartLoadingDialog() {
        HeartLoadingDialogFragment dialog = HeartLoadingDialogFragment.Companion.newInstance();
        dialog.show(getSupportFragmentManager(), "HeartLoadingDialogFragment");
    }

    /**
     * Looks the dialog up by tag rather than keeping a reference, so it works after a
     * configuration change recreates the fragment.
     */
    public void dismissHeartLoadingDialog() {
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("HeartLoadingDialogFragment");
        if (fragment != null) {
            // Allowing state loss lets network callbacks dismiss the loader even after the
            // activity state has been saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Shared guard for every overlay that uses iflateViewAlert: alertAction, alertActionBlocked,
     * alertOpenUserLocation, both photo upload prompts, CoinAlertAction, alertPayment,
     * CoinUseAction, dialogVipFeature and questionBlockShow each open only while it is false.
     */
    private boolean showAlertActive = false;
    private View iflateViewAlert;
    private LinearLayout boxAlert;
    private TextView tvAlertTitle, INCalertDetail;
    private Button INCalertConfirm, btnAlertCancel, btnAlertOK;
    private TextView INCalertCoinUse, INCalertCoinBalance;
    private ImageView INCalertImage;
    private RelativeLayout INCalertBackground, INCalertMaster;
    private TextView INCalertSkipText;

    /**
     * General alert overlay: show 1 opens it if no overlay is up, show 2 closes it if one is; type
     * picks the buttons and what confirming does, and action carries an extra number (alert id for
     * type 2, member id for type 10).
     */
    public void alertAction(final Integer type, final String txtTitle, final String txtDetail, final String txtOkay, final String txtCancel, final String txtConfrim, final Integer show, final Integer action) {

        // A show 1 call while another overlay is active is ignored entirely, so callers cannot
        // assume the alert appeared.
        if (show == 1 && !showAlertActive) {
            showAlertActive = true;
            int layout_resource = R.layout.item_dialog_alert_box;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            // These lookups go through the activity after the overlay is attached; the ids must
            // only exist inside item_dialog_alert_box for the right views to be found.
            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertDetail = findViewById(R.id.INCalertDetail);
            INCalertConfirm = findViewById(R.id.INCalertConfirm);
            btnAlertCancel = findViewById(R.id.INCalertCancel);
            btnAlertOK = findViewById(R.id.INCalertOK);
            boxAlert = findViewById(R.id.boxAlert);

            // Same zoom-in animation is used by all overlays that share the alert slot.
            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            // An unknown type leaves the overlay attached with the layout's default buttons and no
            // handlers, and only a show 2 call removes it.
            switch (type) {

                case 1: //confirm alert//
                    // Type 1 shows confirm and cancel buttons; confirming sends the delete-account
                    // request.
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setText(txtConfrim);
                    btnAlertCancel.setText(txtCancel);

                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // DeleteAccount reads the reason text from blockTextList, so the
                            // delete-account sheet from DeleteAccountBlog(1) must have been built
                            // earlier in this activity.
                            DeleteAccount();

                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing always goes through show 2; the empty strings and type are
                            // ignored on that path.
                            alertAction(1, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;

                case 2: //single alert//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.GONE);
                    btnAlertCancel.setVisibility(View.GONE);
                    btnAlertOK.setVisibility(View.VISIBLE);
                    btnAlertOK.setText(txtOkay);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    btnAlertOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Action 0 means there is nothing to acknowledge, so OK just closes; a
                            // non-zero action is an alert id that sendAlert marks read on the
                            // server.
                            if (action == 0) {
                                alertAction(2, "", "", "", "", "", 2, 0);
                            } else {
                                sendAlert(action);
                            }
                        }
                    });

                    break;
                case 3: //verify photo//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.GONE);
                    btnAlertCancel.setVisibility(View.GONE);
                    btnAlertOK.setVisibility(View.VISIBLE);
                    btnAlertOK.setText(txtOkay);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    btnAlertOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            openVerify();

                        }
                    });

                    break;
                // Shown by sendBlockMember on success; OK clears blockPageActive, closes the alert
                // and asks AutoLogin to move the user back to the main feed.
                case 9999: //block completion//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.GONE);
                    btnAlertCancel.setVisibility(View.GONE);
                    btnAlertOK.setVisibility(View.VISIBLE);
                    btnAlertOK.setText(txtOkay);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    btnAlertOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset before closing so getBlockOpen reports false even while the
                            // move to the main feed is in progress.
                            blockPageActive = false;
                            alertAction(9999, "", "", "", "", "", 2, 0);
                            AutoLogin.getInstance().forcetoMainFeed(getApplicationContext(), ActivityCurrent.currentActivity());

                        }
                    });

                    break;
                // Type 4 ignores txtConfrim and labels the confirm button with the fixed confirm
                // string; confirming closes the alert and logs the user out through AutoLogin.
                case 4: //forcelogin//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setText(getString(R.string.button_confirm));
                    btnAlertCancel.setText(txtCancel);

                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            alertAction(4, "", "", "", "", "", 2, 0);
                            AutoLogin.getInstance().userLogout(getApplicationContext(), ActivityCurrent.currentActivity());

                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(4, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;

                // Type 5 has only an OK button that opens MainMyProfileActivity with the
                // forceupload extra set to 1, then closes the alert.
                case 5: //force upload photo//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.GONE);
                    btnAlertCancel.setVisibility(View.GONE);
                    btnAlertOK.setVisibility(View.VISIBLE);
                    btnAlertOK.setText(txtOkay);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    btnAlertOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ActivityCurrent.currentActivity(), MainMyProfileActivity.class);
                            intent.putExtra("forceupload", 1);
                            // Started for a result with request code 1; onActivityResult in this
                            // class only acts on the phone verification code, so subclasses handle
                            // code 1 if they need to.
                            startActivityForResult(intent, 1);
                            overridePendingTransition(R.anim.enter, R.anim.stay);

                            alertAction(5, "", "", "", "", "", 2, 0);

                        }
                    });

                    break;
                // Type 6 uses txtOkay as the value passed to PostResetPassword, not as a button
                // label; confirming sends the reset and closes this alert.
                case 6: //SendResetEmail//

                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setText(txtConfrim);
                    btnAlertCancel.setText(txtCancel);

                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendPasswordReset(txtOkay);
                            // Closing right after sending frees the shared slot so the result
                            // alert posted by sendPasswordReset's callback can open.
                            alertAction(6, "", "", "", "", "", 2, 0);

                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(6, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;
                // Type 7 confirm logs out without closing the overlay first, leaving removal to
                // whatever screen change userLogout causes; cancel just closes.
                case 7: //logout//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setText(txtConfrim);
                    btnAlertCancel.setText(txtCancel);

                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AutoLogin.getInstance().userLogout(getApplicationContext(), ActivityCurrent.currentActivity());

                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(7, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;
                // Type 8 confirm closes the alert and, only when the front screen is
                // MainFeedActivity, shows its waiting state and reloads the feed.
                case 8: //reload feed//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setText(txtConfrim);
                    btnAlertCancel.setText(txtCancel);

                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(8, "", "", "", "", "", 2, 0);

                            Activity tempCurrent = ActivityCurrent.currentActivity();
                            if (tempCurrent != null) {
                                if (tempCurrent instanceof MainFeedActivity) {
                                    MainFeedActivity activity = (MainFeedActivity) tempCurrent;
                                    // Both calls take 1 as their argument; the feed screen defines
                                    // what that value means.
                                    activity.waittingLoad(1);
                                    activity.startLoadFeed(1);
                                }
                            }
                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(8, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;
                // Type 10 reads action as the member id to unblock; confirm sends the request and
                // closes, cancel only closes.
                case 10://unblockMember//
                    showAlertActive = true;

                    INCalertConfirm.setVisibility(View.VISIBLE);
                    btnAlertCancel.setVisibility(View.VISIBLE);
                    btnAlertOK.setVisibility(View.GONE);
                    INCalertConfirm.setText(txtConfrim);
                    btnAlertCancel.setText(txtCancel);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtDetail);
                    INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // sendUnblockMember shows the heart loader, which sits in its own
                            // field, so closing the alert right after does not remove the loader.
                            sendUnblockMember(action);
                            alertAction(10, "", "", "", "", "", 2, 0);
                        }
                    });
                    btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertAction(10, "", "", "", "", "", 2, 0);
                        }
                    });
                    break;
            }
        } else if (show == 2 && showAlertActive) {
            // Only reached when an overlay is active, so a second show 2 call does nothing.
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }

    }

    /**
     * Overlay describing why the user is blocked: show 1 displays it from dao, show 2 closes it;
     * dao.getType and getPlayable decide the button label, the tap action and whether tapping the
     * background dismisses it.
     */
    public void alertActionBlocked(final Integer show, GetBlockData dao) {

        // Like alertAction, show 1 is ignored while any overlay from the shared slot is already
        // open.
        if (show == 1 && !showAlertActive) {

            Activity tempCurrent = ActivityCurrent.currentActivity();
            // Removes any heart loader and hides the keyboard before deciding whether to show, so
            // both happen even when the early return below is taken.
            loadingHeartAction(2);
            ToolUtils.hideKeyboard(tempCurrent);

            // On the main feed, a dao equal to the stored blockData that is playable returns
            // without showing, so the same non-blocking notice is not shown again; dao must be
            // non-null here since compareBlockData is called on it.
            if (tempCurrent instanceof MainFeedActivity) {
                if (dao.compareBlockData(this.blockData)) {
                    if (dao.getPlayable()) {
                        return;
                    }
                }
            }

            // Stored before the overlay is built so isUserBlocked and the next comparison use the
            // latest data.
            this.blockData = dao;

            showAlertActive = true;
            int layout_resource = R.layout.item_dialog_alert_box;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertDetail = findViewById(R.id.INCalertDetail);
            INCalertConfirm = findViewById(R.id.INCalertConfirm);
            btnAlertCancel = findViewById(R.id.INCalertCancel);
            btnAlertOK = findViewById(R.id.INCalertOK);
            // Only this alert variant uses the background view, because a playable block can be
            // dismissed by tapping outside the box.
            INCalertBackground = findViewById(R.id.rlBoxAlertBg);
            boxAlert = findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            INCalertConfirm.setVisibility(View.GONE);
            btnAlertCancel.setVisibility(View.GONE);
            showAlertActive = true;

            // A null dao leaves the overlay attached with its default texts and no click handlers.
            if (dao != null) {
                Integer type = dao.getType();
                // Type 4 hides the only button so the user cannot dismiss the overlay from it;
                // type 2 offers verification; other types show OK when playable and try again
                // otherwise.
                if (type != null && type == 4) {
                    btnAlertOK.setVisibility(View.GONE);

                } else {
                    btnAlertOK.setVisibility(View.VISIBLE);
                    if (type != null && type == 2) {
                        btnAlertOK.setText(R.string.button_verify);
                    } else {
                        if (dao.getPlayable()) {
                            btnAlertOK.setText(R.string.button_ok);
                        } else {
                            btnAlertOK.setText(R.string.button_try_again);
                        }
                    }
                }

                tvAlertTitle.setText(dao.getTitle());
                INCalertDetail.setText(dao.getDescription());
                btnAlertOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // type is effectively final here, so the listener sees the value read when
                        // the overlay was built.
                        if (type != null && type == 2) {

                            // The verification method string picks the screen: photo opens
                            // VerifyPhotoActivity, phone opens PhoneVerifyActivity for a result,
                            // anything else falls back to openVerify; a null method would throw on
                            // equals.
                            String action = dao.getVerificationMethod();
                            if (action.equals("photo")) {

                                startActivity(VerifyPhotoActivity.createIntent(ActivityCurrent.currentActivity(), false, false));
                                overridePendingTransition(R.anim.enter, R.anim.stay);
                                if (dao.getPlayable()) {
                                    // Only a playable block closes itself when verification
                                    // starts; otherwise the overlay stays up behind the verify
                                    // screen.
                                    alertActionBlocked(2, null);
                                }
                            } else if (action.equals("phone")) {
                                Intent intent = new Intent(ActivityCurrent.currentActivity(), PhoneVerifyActivity.class);
                                // The result comes back to onActivityResult, which shows the
                                // phone-verified dialog when the screen reports success.
                                startActivityForResult(intent, MainMyProfileFragment.VERIFY_PHONE_REQUEST_CODE);
                            } else {
                                openVerify();
                            }

                        } else if (type != null && type == 3) {

                            // Type 3 closes the overlay and, on the main feed, reloads it only
                            // when the block is not playable; the second close call in the feed
                            // branch finds the flag already false and does nothing.
                            Activity tempCurrent = ActivityCurrent.currentActivity();
                            if (tempCurrent != null) {
                                alertActionBlocked(2, null);
                                if (tempCurrent instanceof MainFeedActivity) {

                                    MainFeedActivity activity = (MainFeedActivity) tempCurrent;
                                    alertActionBlocked(2, null);
                                    if (!dao.getPlayable()) {
                                        activity.startLoadFeed(1);
                                    }

                                }
                            }
                        }

                    }
                });
                // Tapping the dimmed background dismisses only playable blocks, leaving a
                // non-playable block in place until its button is used.
                if (dao.getPlayable()) {
                    INCalertBackground.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Activity tempCurrent = ActivityCurrent.currentActivity();
                            if (tempCurrent != null) {
                                alertActionBlocked(2, null);
                            }
                        }
                    });
                }
            }

        } else if (show == 2 && showAlertActive) {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }

    }

    /**
     * Asks the user to turn on location: show 1 opens the prompt if the shared slot is free; any
     * other call, including show 1 while another overlay is open, removes whatever view is in
     * iflateViewAlert.
     */
    public void alertOpenUserLocation(final Integer show) {

        if (show == 1 && !showAlertActive) {
            showAlertActive = true;
            int layout_resource = R.layout.item_dialog_alert_box;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertDetail = findViewById(R.id.INCalertDetail);
            INCalertConfirm = findViewById(R.id.INCalertConfirm);
            btnAlertCancel = findViewById(R.id.INCalertCancel);
            btnAlertOK = findViewById(R.id.INCalertOK);
            boxAlert = findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            showAlertActive = true;

            INCalertConfirm.setVisibility(View.VISIBLE);
            btnAlertCancel.setVisibility(View.VISIBLE);
            btnAlertOK.setVisibility(View.GONE);

            tvAlertTitle.setText(getApplicationContext().getString(R.string.alert_location_not_found_title));
            INCalertDetail.setText(getApplicationContext().getString(R.string.alert_location_not_found_msg));
            INCalertConfirm.setText(getApplicationContext().getString(R.string.button_ok));
            btnAlertCancel.setText(getApplicationContext().getString(R.string.button_cancel));
            INCalertConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming tells the server through UserProfileManager and closes the prompt
                    // before any feed reload.
                    UserProfileManager.getInstance().updateUserOpenLocation();//update api
                    alertOpenUserLocation(2);

                    Activity currentTemp = ActivityCurrent.currentActivity();
                    if (currentTemp != null) {
                        if (currentTemp instanceof MainFeedActivity) {

                            // The main feed reload waits 1000 ms after confirming; currentTemp is
                            // captured now, so the reload targets the screen that was in front at
                            // tap time.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {

                                    MainFeedActivity activity = (MainFeedActivity) currentTemp;
                                    activity.startLoadFeed(1);
                                }
                            }, 1000);
                        }
                    }
                }
            });
            btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertOpenUserLocation(2);

                    Activity currentTemp = ActivityCurrent.currentActivity();
                    if (currentTemp != null) {
                        if (currentTemp instanceof MainFeedActivity) {

                            MainFeedActivity activity = (MainFeedActivity) currentTemp;
                            // Cancelling lets the main feed react through cancelLocation; other
                            // screens get nothing beyond the close.
                            activity.cancelLocation();
                        }
                    }
                }
            });

        } else {
            // Unlike alertAction, this close path has no active check, so it runs for every show
            // value other than an accepted show 1.
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }
    }

    /**
     * Prompt to upload a main photo; OK closes it and opens the image picker on
     * MainMyProfileActivity or VerifyPhotoActivity, whichever is in front, and any non-opening
     * call removes iflateViewAlert.
     */
    public void alertUploadMainPhoto(final Integer show) {

        if (show == 1 && !showAlertActive) {

            int layout_resource = R.layout.item_dialog_upload_main_photo;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            LinearLayout box_dialog_main = findViewById(R.id.box_dialog_main);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            box_dialog_main.startAnimation(dialog_zoom_in);

            RelativeLayout bg_upload_main = findViewById(R.id.bg_upload_main);
            // Tapping the dimmed background closes the prompt directly without calling back into
            // this method.
            bg_upload_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    masterRelative.removeView(iflateViewAlert);
                    showAlertActive = false;
                }
            });

            // Flag set only after the view is attached and wired, still before any user input can
            // reach the handlers.
            btnAlertOK = findViewById(R.id.INCalertOK);
            showAlertActive = true;

            btnAlertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertUploadMainPhoto(2);

                    Activity tempCurrent = ActivityCurrent.currentActivity();
                    if (tempCurrent != null) {

                        // Both instanceof checks run independently; only the screen type that
                        // matches gets selectImageChoice.
                        if (tempCurrent instanceof MainMyProfileActivity) {
                            MainMyProfileActivity myProfileActivity = (MainMyProfileActivity) tempCurrent;
                            myProfileActivity.selectImageChoice();
                        }

                        if (tempCurrent instanceof VerifyPhotoActivity) {
                            VerifyPhotoActivity myProfileActivity = (VerifyPhotoActivity) tempCurrent;
                            myProfileActivity.selectImageChoice();
                        }
                    }
                }
            });

        } else {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }
    }

    /**
     * Same as alertUploadMainPhoto with the secondary-photo layout, except OK opens the picker
     * only on MainMyProfileActivity.
     */
    public void alertUploadExtraPhoto(final Integer show) {

        if (show == 1 && !showAlertActive) {

            int layout_resource = R.layout.item_dialog_upload_secondary_photo;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            LinearLayout box_dialog_verify_photo = findViewById(R.id.box_dialog_secondary);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            box_dialog_verify_photo.startAnimation(dialog_zoom_in);

            RelativeLayout bg_upload_secondary = findViewById(R.id.bg_upload_secondary);
            bg_upload_secondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    masterRelative.removeView(iflateViewAlert);
                    showAlertActive = false;
                }
            });

            btnAlertOK = findViewById(R.id.INCalertOK);
            showAlertActive = true;

            btnAlertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertUploadExtraPhoto(2);
                    Activity tempCurrent = ActivityCurrent.currentActivity();
                    if (tempCurrent != null) {
                        if (tempCurrent instanceof MainMyProfileActivity) {
                            MainMyProfileActivity myProfileActivity = (MainMyProfileActivity) tempCurrent;
                            myProfileActivity.selectImageChoice();
                        }
                    }
                }
            });

        } else {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }
    }

    private Button blockBtnGo;
    private ImageView closeBlock;
    private int blockMemberID = 0;
    /**
     * Index into the block reason lists chosen through getOnClickBlock; set on tap and read
     * nowhere in this class.
     */
    private int selectedBlockReasonIndex = 0;

    /**
     * Reported by getBlockOpen; the block-completion alert clears it before leaving for the main
     * feed.
     */
    private boolean blockPageActive = false;
    /**
     * True while the delete-account sheet is shown; the background tap only closes the sheet when
     * it is set.
     */
    private boolean deleteAccountPageActive = false;
    /**
     * Index of the delete reason whose text DeleteAccount sends; it defaults to 0 so the first
     * reason is used if the user confirms without choosing.
     */
    private int selectedDeleteReasonIndex = 0;
    private ImageView blockImg_1, blockImg_2, blockImg_3, blockImg_4, blockImg_5, blockImg_6, blockImg_7;
    private RelativeLayout blockLayout_1, blockLayout_2, blockLayout_3, blockLayout_4, blockLayout_5;
    private RelativeLayout INCalertOverBGBlock, blockLayout_6, blockLayout_7, INCBlockLayout;
    private TextView blockText_1, blockText_2, blockText_3, blockText_4, blockText_5, blockText_6, blockText_7;
    /**
     * Three parallel lists filled by DeleteAccountBlog in the same order, so index i of each
     * refers to the same reason row, and each row's tag equals its index.
     */
    private List<RelativeLayout> blockLayoutList;
    private List<TextView> blockTextList;
    private List<ImageView> blockImgList;

    /**
     * Sends a report, showing the heart dialog while it runs; on success it offers to block the
     * same member in a follow-up dialog, and on either error it closes the report dialog and the
     * loader.
     */
    private void sendReportMember(int reportedMemberId, String reportType, String additionalInfo) {
        showHeartLoadingDialog();
        RequestReportMember postData = new RequestReportMember(reportedMemberId, reportType, additionalInfo);
        Call<GetData> callAPI = HttpManager.getInstance().getService().reportMember(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                super.onSuccess(dao);
                dismissHeartLoadingDialog();
                // The follow-up dialog's confirm button carries the block title text, so
                // confirming moves straight to sendBlockMember.
                AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                        .setTitle(getString(R.string.report_complete_dialog_title))
                        .setDetail(getString(R.string.report_complete_dialog_desc))
                        .setConfirmButtonText(getString(R.string.block_or_report_dialog_block_title))
                        .setCancelButtonText(getString(R.string.button_cancel))
                        .build();
                dialog.setOnConfirmClicked(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        sendBlockMember(reportedMemberId);
                        return null;
                    }
                });
                // Reuses the tag of the app settings dialog; the two are never looked up by tag in
                // this class.
                dialog.show(getSupportFragmentManager(), "GOTOSETTING");
            }

            @Override
            public void onResponseUnSuccess(String message) {
                super.onResponseUnSuccess(message);
                // Errors dismiss the report form, while success keeps it so the confirmation
                // dialog shows first.
                dismissReportMemberDialogFragment();
                dismissHeartLoadingDialog();
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                dismissReportMemberDialogFragment();
                dismissHeartLoadingDialog();
            }
        });
    }

    /**
     * Sends a block request; on success it shows the block-completion alert (type 9999) that leads
     * back to the main feed, and on failure it closes the report-or-block dialog.
     */
    private void sendBlockMember(int blockedMemberId) {
        showHeartLoadingDialog();
        PostBlockMember blockMember = new PostBlockMember(blockedMemberId);
        Call<GetData> callAPI = HttpManager.getInstance().getService().blockMember(blockMember);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                super.onSuccess(dao);
                dismissHeartLoadingDialog();
                // The alert only opens if no other shared-slot overlay is active at that moment.
                alertAction(9999, getApplicationContext().getString(R.string.block_completion_title), getApplicationContext().getString(R.string.block_completion_msg), getApplicationContext().getString(R.string.button_ok), "", "", 1, 0);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                super.onResponseUnSuccess(message);
                dismissReportOrBlockDialogFragment();
                dismissHeartLoadingDialog();
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                dismissReportOrBlockDialogFragment();
                dismissHeartLoadingDialog();
            }
        });
    }

    /**
     * Unblocks a member using the in-window heart loader rather than the dialog one, and tells
     * UnblockActivity to update when it is the front screen.
     */
    private void sendUnblockMember(int unblockedMemberId) {
        loadingHeartAction(1);
        PostMemberWithId unblockMember = new PostMemberWithId(unblockedMemberId);
        Call<GetData> callAPI = HttpManager.getInstance().getService().unblockMember(unblockMember);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {

                loadingHeartAction(2);
                Activity tempCurrent = ActivityCurrent.currentActivity();
                if (tempCurrent != null) {
                    if (tempCurrent instanceof UnblockActivity) {
                        // user unblocked successfully//
                        UnblockActivity unblockActivity = (UnblockActivity) tempCurrent;
                        unblockActivity.unblockedMember();
                    }
                }
            }

            // MyCallBack reports this case separately; the request is sent again with the same
            // member id after the loader is removed.
            @Override
            public void onUpdateLogin() {
                loadingHeartAction(2);
                sendUnblockMember(unblockedMemberId);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                super.onResponseUnSuccess(message);
                loadingHeartAction(2);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                loadingHeartAction(2);
            }
        });
    }

    /**
     * Returns a listener for a block reason row: the tapped row, matched through its integer tag,
     * turns pink and bold with a selected icon, others turn grey, and the go button becomes
     * enabled.
     */
    View.OnClickListener getOnClickBlock(final RelativeLayout layout) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int index = 0; index < blockLayoutList.size(); index++) {
                    // Example: tapping the row tagged 2 highlights index 2 and greys indices 0, 1,
                    // 3 and so on, storing 2 as the selected index.
                    if ((int) (layout.getTag()) == index) {

                        blockTextList.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btnPink2));
                        // The font file name comes from a string resource and is loaded from the
                        // fonts folder of the app assets on every tap.
                        blockTextList.get(index).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getApplicationContext().getString(R.string.font_bold)));
                        blockImgList.get(index).setImageResource(R.drawable.choice_selected);
                        selectedBlockReasonIndex = index;

                    } else {

                        blockTextList.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey));
                        blockTextList.get(index).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getApplicationContext().getString(R.string.font_text)));
                        blockImgList.get(index).setImageResource(R.drawable.choice_unselected);

                    }
                }

                blockBtnGo.setAlpha(1f);
                blockBtnGo.setEnabled(true);
            }
        };
    }

    /**
     * Action 1 builds the delete-account sheet with seven reason rows and slides it up; any other
     * action fades the background, resets the selection and slides the sheet down, removing it
     * when that animation ends.
     */
    public void DeleteAccountBlog(final Integer action) {

        if (action == 1) {

            int layout_resource = R.layout.layout_bdelete_account;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            // Stored in inflateViewBlock so BlockSlideToDown can remove the sheet after its exit
            // animation.
            inflateViewBlock = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(inflateViewBlock);

            INCBlockLayout = findViewById(R.id.INCBlockLayout);
            blockLayout_1 = findViewById(R.id.blockLayout_1);
            blockLayout_2 = findViewById(R.id.blockLayout_2);
            blockLayout_3 = findViewById(R.id.blockLayout_3);
            blockLayout_4 = findViewById(R.id.blockLayout_4);
            blockLayout_5 = findViewById(R.id.blockLayout_5);
            blockLayout_6 = findViewById(R.id.blockLayout_6);
            blockLayout_7 = findViewById(R.id.blockLayout_7);

            blockText_1 = findViewById(R.id.blockText_1);
            blockText_2 = findViewById(R.id.blockText_2);
            blockText_3 = findViewById(R.id.blockText_3);
            blockText_4 = findViewById(R.id.blockText_4);
            blockText_5 = findViewById(R.id.blockText_5);
            blockText_6 = findViewById(R.id.blockText_6);
            blockText_7 = findViewById(R.id.blockText_7);

            blockImg_1 = findViewById(R.id.blockImg_1);
            blockImg_2 = findViewById(R.id.blockImg_2);
            blockImg_3 = findViewById(R.id.blockImg_3);
            blockImg_4 = findViewById(R.id.blockImg_4);
            blockImg_5 = findViewById(R.id.blockImg_5);
            blockImg_6 = findViewById(R.id.blockImg_6);
            blockImg_7 = findViewById(R.id.blockImg_7);

            // Recreated on each open, so the lists only hold the views of the sheet currently
            // shown.
            blockLayoutList = new ArrayList<>();
            blockTextList = new ArrayList<>();
            blockImgList = new ArrayList<>();

            // Tag each reason layout with its index//
            blockLayout_1.setTag(0);
            // getOnClickDeleteAccount reads this tag as an int index, so tags and list positions
            // must stay in step when rows are added or reordered.
            blockLayout_1.setOnClickListener(getOnClickDeleteAccount(blockLayout_1));
            blockLayoutList.add(blockLayout_1);
            blockTextList.add(blockText_1);
            blockImgList.add(blockImg_1);

            blockLayout_2.setTag(1);
            blockLayout_2.setOnClickListener(getOnClickDeleteAccount(blockLayout_2));
            blockLayoutList.add(blockLayout_2);
            blockTextList.add(blockText_2);
            blockImgList.add(blockImg_2);

            blockLayout_3.setTag(2);
            blockLayout_3.setOnClickListener(getOnClickDeleteAccount(blockLayout_3));
            blockLayoutList.add(blockLayout_3);
            blockTextList.add(blockText_3);
            blockImgList.add(blockImg_3);

            blockLayout_4.setTag(3);
            blockLayout_4.setOnClickListener(getOnClickDeleteAccount(blockLayout_4));
            blockLayoutList.add(blockLayout_4);
            blockTextList.add(blockText_4);
            blockImgList.add(blockImg_4);

            blockLayout_5.setTag(4);
            blockLayout_5.setOnClickListener(getOnClickDeleteAccount(blockLayout_5));
            blockLayoutList.add(blockLayout_5);
            blockTextList.add(blockText_5);
            blockImgList.add(blockImg_5);

            blockLayout_6.setTag(5);
            blockLayout_6.setOnClickListener(getOnClickDeleteAccount(blockLayout_6));
            blockLayoutList.add(blockLayout_6);
            blockTextList.add(blockText_6);
            blockImgList.add(blockImg_6);

            blockLayout_7.setTag(6);
            blockLayout_7.setOnClickListener(getOnClickDeleteAccount(blockLayout_7));
            blockLayoutList.add(blockLayout_7);
            blockTextList.add(blockText_7);
            blockImgList.add(blockImg_7);

            closeBlock = findViewById(R.id.closeBlock);
            INCalertOverBGBlock = findViewById(R.id.INCalertOverBGBlock);
            blockBtnGo = findViewById(R.id.blockBtnGo);

            closeBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteAccountBlog(2);
                }
            });

            // The background only closes the sheet while the page flag is set, so taps during the
            // closing animation are ignored.
            INCalertOverBGBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteAccountPageActive) {
                        DeleteAccountBlog(2);
                    }
                }
            });

            blockBtnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the deletion with the text of the currently selected reason row.
                    DeleteAccount();

                }
            });

            // Started before the flag is set and before the background fade; all three happen in
            // the same UI frame.
            BlockSlideToAbove();
            deleteAccountPageActive = true;

            // Background fades in over 200 ms with deceleration; the closing path uses the mirror
            // fade with acceleration.
            AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
            animation1.setInterpolator(new DecelerateInterpolator());
            animation1.setDuration(200);
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(animation1);

            INCalertOverBGBlock.setAnimation(set);

        } else {

            // The closing path uses INCalertOverBGBlock, blockBtnGo and the lists from the last
            // open, so it must follow an action 1 call.
            AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(animation1);

            INCalertOverBGBlock.setAnimation(set);

            // Resets to reason 0 and disables the go button at half opacity, matching the state a
            // fresh sheet needs before any row is tapped.
            deleteAccountPageActive = false;
            selectedDeleteReasonIndex = 0;
            blockBtnGo.setAlpha(0.5f);
            blockBtnGo.setEnabled(false);

            // update colors //
            for (int index = 0; index < blockLayoutList.size(); index++) {
                blockTextList.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey));
                blockTextList.get(index).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getApplicationContext().getString(R.string.font_text)));
                blockImgList.get(index).setImageResource(R.drawable.choice_unselected);
            }

            // The sheet is removed only in the animation end callback, so it stays visible while
            // sliding out.
            BlockSlideToDown();
        }
    }

    /**
     * Slides the sheet from one full height of its own below its position up to its place in 200
     * ms, clearing the animation when done.
     */
    private void BlockSlideToAbove() {

        TranslateAnimation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        slide.setDuration(200);
        INCBlockLayout.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                INCBlockLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Reverse slide, from its place down by its own height; on end it also detaches the sheet from
     * masterRelative.
     */
    private void BlockSlideToDown() {

        TranslateAnimation slide = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);

        slide.setDuration(200);
        INCBlockLayout.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                INCBlockLayout.clearAnimation();
                masterRelative.removeView(inflateViewBlock);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sends the account deletion with the chosen reason's text, then logs out through AutoLogin on
     * success; every outcome removes the loader and closes the confirm alert.
     */
    private void DeleteAccount() {
        loadingHeartAction(1);
        // Reads the label text shown on screen, so the server receives the localized reason, and
        // blockTextList must have been filled by DeleteAccountBlog(1).
        String blockReason = blockTextList.get(selectedDeleteReasonIndex).getText().toString();
        PostDeleteAccount postData = new PostDeleteAccount(blockReason);
        Call<GetData> callAPI = HttpManager.getInstance().getService().deleteAccount(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                loadingHeartAction(2);
                // Closes the type 1 confirm alert if it was used to reach here; with no alert
                // active the call does nothing.
                alertAction(1, "", "", "", "", "", 2, 0);
                // mark flag is deleting account//
                UserProfileManager.getInstance().isDeletingAccount = true;

                // isDeletingAccount is true only for the duration of this synchronous logout call,
                // so code run inside userLogout can tell a deletion from a normal logout.
                AutoLogin.getInstance().userLogout(getApplicationContext(), ActivityCurrent.currentActivity());
                // end mark flag //
                UserProfileManager.getInstance().isDeletingAccount = false;
            }

            @Override
            public void onResponseUnSuccess(String message) {
                loadingHeartAction(2);
                alertAction(1, "", "", "", "", "", 2, 0);
            }

            @Override
            public void onFailed(String message) {
                loadingHeartAction(2);
                alertAction(1, "", "", "", "", "", 2, 0);
            }
        });

    }

    public boolean getBlockOpen() {

        return blockPageActive;
    }

    /**
     * Listener used by the delete-account rows: same highlighting as getOnClickBlock, but records
     * the index in selectedDeleteReasonIndex that DeleteAccount reads.
     */
    View.OnClickListener getOnClickDeleteAccount(final RelativeLayout layout) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int index = 0; index < blockLayoutList.size(); index++) {
                    if ((int) (layout.getTag()) == index) {

                        blockTextList.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btnPink2));
                        blockTextList.get(index).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getApplicationContext().getString(R.string.font_bold)));
                        blockImgList.get(index).setImageResource(R.drawable.choice_selected);
                        selectedDeleteReasonIndex = index;

                    } else {

                        blockTextList.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGrey));
                        blockTextList.get(index).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + getApplicationContext().getString(R.string.font_text)));
                        blockImgList.get(index).setImageResource(R.drawable.choice_unselected);

                    }
                }

                blockBtnGo.setAlpha(1f);
                blockBtnGo.setEnabled(true);
            }
        };
    }

    public boolean getDeleteAccountOpen() {

        return deleteAccountPageActive;
    }

    /**
     * Closes the single alert, marks alert readAlert as read on the server (calling onAlertRead on
     * success), and if logged in refreshes the profile so the main feed can redraw the user data.
     */
    private void sendAlert(Integer readAlert) {
        // Closed before the request is sent, so the user is not kept waiting on the network.
        alertAction(2, "", "", "", "", "", 2, 0);
        PostReadAlert postData = new PostReadAlert(readAlert);
        Call<GetData> callAPI = HttpManager.getInstance().getService().readAlert(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData data) {
                onAlertRead();
            }
        });

        // The profile refresh runs in parallel with the read call, not after it; its failure
        // runnable does nothing.
        if (UserProfileManager.getInstance().isLogin()) {
            AutoLogin.getInstance().getUserProfile(new Runnable() {
                @Override
                public void run() {
                    Activity tempCurrent = ActivityCurrent.currentActivity();
                    if (tempCurrent != null) {
                        if (tempCurrent instanceof MainFeedActivity) {

                            MainFeedActivity activity = (MainFeedActivity) tempCurrent;
                            activity.setDataUser();

                        }
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            });

        }

    }

    /**
     * Closes the coin alert and tells the server that coin alert coinAlert has been read, calling
     * onAlertRead on success.
     */
    private void sendCoinAlert(Integer coinAlert) {

        // CoinAlertAction closes on any action other than 1, so the other arguments here are
        // ignored.
        CoinAlertAction(2, 0, "", "", null);
        PostReadCoinAlert postData = new PostReadCoinAlert(coinAlert);
        Call<GetData> callAPI = HttpManager.getInstance().getService().readCoinAlert(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData data) {
                onAlertRead();
            }
        });
    }

    /**
     * Called once the server has marked a shown alert or coin alert read; a screen that shows the
     * waiting alerts shows the next one here.
     */
    protected void onAlertRead() {
    }

    /**
     * Opens VerifyPhotoActivity with the two flags built by its createIntent, sliding it in over
     * the current screen.
     */
    private void openVerify() {
        startActivity(VerifyPhotoActivity.createIntent(this, false, true));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * Opens the type 4 alert with the force login texts; confirming it logs the user out.
     */
    public void ForceLogin() {
        alertAction(4, getString(R.string.alert_force_login_title), getString(R.string.alert_force_login_msg), "", getString(R.string.button_cancel), getString(R.string.button_ok), 1, 0);
    }

    /**
     * Sends a password reset for textOkay and reports the outcome in a single type 2 alert;
     * onFailed is not overridden, so a network failure shows no alert here.
     */
    private void sendPasswordReset(String textOkay) {

        PostResetPassword postData = new PostResetPassword(textOkay);
        Call<GetData> callAPI = HttpManager.getInstance().getService().resetPassword(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData data) {
                alertAction(2, getString(R.string.alert_password_reset_completion_title), getString(R.string.alert_password_reset_completion_msg), getString(R.string.button_ok), "", "", 1, 0);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                // The failure alert pairs the reset-failed title with the login email failure
                // message.
                alertAction(2, getString(R.string.alert_password_reset_failed_title), getString(R.string.alert_login_email_failed_msg), getString(R.string.button_ok), "", "", 1, 0);
            }
        });

    }

    /**
     * Coin alert overlay: action 1 shows coinTitle and coinDetail if the shared slot is free and,
     * when coinUser is given, stores it as the balance and refreshes the shop or profile badge;
     * any other call closes whatever is in the shared slot.
     */
    public void CoinAlertAction(final Integer action, final Integer coinAlert, final String coinTitle, final String coinDetail, final Integer coinUser) {

        if (action == 1 && !showAlertActive) {

            int layout_resource = R.layout.item_dialog_coin_alert;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertDetail = findViewById(R.id.INCalertDetail);
            btnAlertOK = findViewById(R.id.INCalertOK);
            boxAlert = findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            showAlertActive = true;

            tvAlertTitle.setText(coinTitle);
            INCalertDetail.setText(coinDetail);

            // OK acknowledges the alert through sendCoinAlert, which closes the overlay and marks
            // coinAlert read.
            btnAlertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCoinAlert(coinAlert);
                }
            });

            //if user alert set user coin//
            if (coinUser != null) {

                // The balance is updated as soon as the alert opens, before the user acknowledges
                // it.
                CoinManager.getInstance().setCoinUser(coinUser);

                Activity tempCurrent = ActivityCurrent.currentActivity();
                if (tempCurrent != null) {
                    if (tempCurrent instanceof ShopActivity) {

                        ShopActivity api = (ShopActivity) tempCurrent;
                        api.setRemainingCoinText();
                    }
                    if (tempCurrent instanceof MainMyProfileActivity) {

                        // Reaches the profile fragment through its static sharedInstance instead
                        // of the activity, so that field must be set whenever
                        // MainMyProfileActivity is in front.
                        MainMyProfileFragment.sharedInstance.setBadgeNumber();
                    }

                }
            }

        } else {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }
    }

    /**
     * Purchase completion overlay for type "coin" or anything else treated as a VIP purchase;
     * transId is matched against the registered coin or VIP type ids to find the amount shown in
     * the title.
     */
    public void alertPayment(String type, int show, int transId) {

        if (show == 1 && !showAlertActive) {
            int layout_resource = R.layout.item_dialog_coin_alert;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            INCalertImage = findViewById(R.id.INCalertImage);
            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertDetail = findViewById(R.id.INCalertDetail);
            btnAlertOK = findViewById(R.id.INCalertOK);
            boxAlert = findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            showAlertActive = true;

            // Reads the registration parameters loaded earlier; param and its data must be
            // non-null for either lookup.
            GetParamData param = GetRegisterParamsManager.getInstance().getParamsDao();
            int amount = 0;
            String title = "";

            // For coins the amount is the matched type's coin amount; for VIP it is the matched
            // type's duration, which VipManager turns into display text.
            if (type.equals("coin")) {
                if(param.getData().getCoinTypes() != null){
                    for (int i = 0; i < param.getData().getCoinTypes().size(); i++) {
                        // The first type whose id equals transId wins; with no match amount stays
                        // 0 and the generic title is used.
                        if (param.getData().getCoinTypes().get(i).getId().equals(transId)) {
                            amount = param.getData().getCoinTypes().get(i).getCoinAmount();
                            break;
                        }
                    }
                }
            } else {
                if(param.getData().getVipTypes()!=null){
                    for (int i = 0; i < param.getData().getVipTypes().size(); i++) {
                        if (param.getData().getVipTypes().get(i).getId().equals(transId)) {
                            amount = param.getData().getVipTypes().get(i).getDuration();
                            break;
                        }
                    }
                }
            }

            String desc = getString(R.string.alert_purchase_completion_msg);

            // Example: a coin purchase whose type has 100 coins gets the completion title followed
            // by 100 and the coin unit; amount 0 uses the coin-specific generic title instead.
            if (type.equalsIgnoreCase("coin")) {
                INCalertImage.setImageResource(R.drawable.popup_coin);
                if(amount > 0){
                    title = getString(R.string.alert_purchase_completion_title) + " " + amount + " " + getString(R.string.text_unit_coins);
                }else{
                    title = getString(R.string.alert_purchase_completion_title_coin);
                }
            } else {
                INCalertImage.setImageResource(R.drawable.popup_vip);
                if(amount > 0){
                    // Duration text comes from VipManager.calVipDuration, so the units shown
                    // depend on that method.
                    String duration = VipManager.getInstance().calVipDuration(amount);
                    title = getString(R.string.alert_purchase_completion_title) + " " + getString(R.string.alert_purchase_completion_vip)  + " " + duration;
                }else{
                    title = getString(R.string.alert_purchase_completion_title_vip);
                }
            }

            tvAlertTitle.setText(title);
            INCalertDetail.setText(desc);

            btnAlertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passing show 0 takes the close branch; after closing, the MOL payment web
                    // view, if in front, is told to go back.
                    alertPayment(type,0, transId);
                    Activity tempCurrent = ActivityCurrent.currentActivity();
                    if (tempCurrent != null) {
                        if (tempCurrent instanceof MOLPaymentWebviewActivity) {
                            MOLPaymentWebviewActivity mol = (MOLPaymentWebviewActivity) tempCurrent;
                            mol.backFunction();
                        }
                    }
                }
            });

        } else {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }

    }

    /**
     * Coin-spend confirmation: shows the price of coin type coinAlert against the balance, spends
     * coins if the balance covers it or opens the no-coin dialog otherwise, and offers a rewarded
     * video instead when the type allows it and quota remains.
     */
    public void CoinUseAction(final Integer action, final Integer coinAlert, final Long target_id, final Bitmap bitmap) {

        if (action == 1 && !showAlertActive) {

            int layout_resource = R.layout.item_dialog_use_coin;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            tvAlertTitle = findViewById(R.id.INCalertTitle);
            INCalertImage = findViewById(R.id.INCalertImage);
            INCalertCoinUse = findViewById(R.id.INCalertCoinUse);
            INCalertCoinBalance = findViewById(R.id.INCalertCoinBalance);
            INCalertMaster = findViewById(R.id.INCalertMaster);
            btnAlertOK = findViewById(R.id.INCalertOK);
            btnAlertCancel = findViewById(R.id.INCalertCancel);
            boxAlert = findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            // The bitmap, when present, is shown in the dialog and passed on to sendUseCoin and
            // the rewarded path unchanged.
            if (bitmap == null) {
                INCalertImage.setVisibility(View.GONE);
            } else {
                INCalertImage.setVisibility(View.VISIBLE);
                INCalertImage.setImageBitmap(bitmap);
            }

            showAlertActive = true;

            // An unknown coin type closes the overlay just opened and returns, so callers see
            // nothing happen.
            CoinType coinType = GetRegisterParamsManager.getInstance().getCoinType(coinAlert);
            if (coinType == null) {
                CoinUseAction(2, 0, null, null);
                return;
            }
            String coudesArr = coinType.getDescription();
            final Integer coinuse = coinType.getCoinAmount();
            final int rewardEnabled = coinType.getRewardEnabled();

            // For type 32 the description is replaced by a daily limit text; the limit comes from
            // the VIP value when the user is VIP. Example: limit 5 gives the limit title, 5, then
            // the rooms-per-day text.
            if (coinAlert == 32) {
                int maxChatPerDay = GetRegisterParamsManager.getInstance().getMaxCreateChat();
                if (VipManager.getInstance().isVip()) {
                    maxChatPerDay = GetRegisterParamsManager.getInstance().getMaxCreateChatVip();
                }
                coudesArr = getString(R.string.alert_new_chat_limit_title) + " " + maxChatPerDay + " " + getString(R.string.alert_new_chat_limit_rooms_per_day);

            } else {
                int days = 0;
                // Only types 9, 10, 12 and 33 append a day count from the coin type parameter, and
                // only when it is positive. Example: parameter 7 appends " (7" plus the day unit
                // and ")".
                if (coinAlert == 9 || coinAlert == 10 || coinAlert == 12 || coinAlert == 33) {
                    days = coinType.getParameter();
                }
                if (days > 0) {
                    coudesArr += " (" + days + getString(R.string.text_time_day) + ")";
                }
            }
            INCalertCoinUse.setText(coudesArr);
            // Balance text is read from CoinManager at open time and is not refreshed while the
            // dialog is up.
            INCalertCoinBalance.setText("(" + getString(R.string.alert_use_coin_remaining) + " " + CoinManager.getInstance().getCoinUser() + " " + getApplicationContext().getString(R.string.text_unit_coins) + ")");

            // Tapping the outer area closes the overlay without spending anything.
            INCalertMaster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoinUseAction(2, 0, null, null);
                }
            });

            // The cancel-styled button is the spend button; its label shows the price. Example:
            // balance 5 and price 10 sends the user to the no-coin dialog instead of spending.
            btnAlertCancel.setText(getString(R.string.alert_use_coin_text) + " " + coinuse + " " + getApplicationContext().getString(R.string.text_unit_coins));
            if (CoinManager.getInstance().getCoinUser() >= coinuse) {
                btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sendUseCoin(coinAlert, target_id, bitmap, false);
                    }
                });
            } else {
                btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        noCoinDialog(1, coinuse);
                    }
                });
            }

            btnAlertOK.setEnabled(true);
            btnAlertOK.setAlpha(1.0f);

            // The free-unlock path needs both rewardEnabled equal to 1 on the coin type and
            // remaining rewarded video quota; otherwise the OK button is hidden.
            if (rewardEnabled == 1 && MyPreferencesManager.getInstance().hasRemainingRewardedVideoQuota()) {
                loadRewardAdsIfNeeded(false);

                // The load call returns before the ad arrives, so these runnables, assigned right
                // after it, are in place when the load callback updates this button.
                final Button coinOkButton = btnAlertOK;
                onRewardedVideoAdLoadedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        coinOkButton.setText(getString(R.string.alert_use_coin_free_unlock));
                        coinOkButton.setEnabled(true);
                        coinOkButton.setAlpha(1.0f);
                    }
                };
                onRewardedVideoAdFailedToLoadRunnable = new Runnable() {
                    @Override
                    public void run() {
                        coinOkButton.setText(getString(R.string.alert_use_coin_no_ads));
                    }
                };

                btnAlertOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog closes first; onRewardedRunnable then spends through
                        // sendUseCoin with the rewarded flag, but only after the ad is dismissed
                        // with a reward earned.
                        CoinUseAction(2, 0, null, null);
                        onRewardedRunnable = new Runnable() {
                            @Override
                            public void run() {
                                sendUseCoin(coinAlert, target_id, bitmap, true);
                            }
                        };
                        showRewardAd();
                    }
                });

                // An ad already held by this activity enables the free unlock right away;
                // otherwise the button waits, disabled and half transparent, for the load
                // callback.
                if (rewardedAd != null) {
                    btnAlertOK.setEnabled(true);
                    btnAlertOK.setAlpha(1.0f);
                    btnAlertOK.setText(getString(R.string.alert_use_coin_free_unlock));
                } else {
                    btnAlertOK.setEnabled(false);
                    btnAlertOK.setAlpha(0.5f);
                    btnAlertOK.setText(getString(R.string.alert_use_coin_ads_loading));
                }
            } else {
                btnAlertOK.setVisibility(View.GONE);
                btnAlertOK.setEnabled(false);
                btnAlertOK.setAlpha(0.5f);
                btnAlertOK.setText(getString(R.string.alert_use_coin_no_ads));
            }
        } else {
            // Closing checks the flag, so extra close calls from sendUseCoin and the no-coin
            // dialog do nothing when no overlay is open.
            if (showAlertActive) {
                masterRelative.removeView(iflateViewAlert);
                showAlertActive = false;
            }
        }
    }


    ////////////////////no coins dialog //////////////////////

    private Boolean showNoCoinDialogActive = false;
    /**
     * The no-coin dialog keeps its own view and flag so it can sit on top of the coin-use dialog
     * already in the shared slot.
     */
    private View inflateNoCoinDialog;
    /**
     * Action 1 shows the no-coin dialog with the balance and links to the shop for coins or VIP;
     * any other action closes it if open. Its coinAlert argument is not read.
     */
    public void noCoinDialog(final Integer action, final Integer coinAlert) {

        if (action == 1 && !showNoCoinDialogActive) {

            int layout_resource = R.layout.item_dialog_no_coin;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            inflateNoCoinDialog = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(inflateNoCoinDialog);

            // Views are found inside the inflated dialog, not through the activity, so they cannot
            // collide with ids of the coin-use overlay underneath.
            TextView INCalertTitle = inflateNoCoinDialog.findViewById(R.id.INCalertTitle);

            TextView INCalertCoinBalance = inflateNoCoinDialog.findViewById(R.id.INCalertCoinBalance);
            View INCalertMaster = inflateNoCoinDialog.findViewById(R.id.INCalertMaster);
            Button INCalertOK = inflateNoCoinDialog.findViewById(R.id.INCalertOK);
            Button btnCancel = inflateNoCoinDialog.findViewById(R.id.INCalertCancel);
            LinearLayout boxAlert = inflateNoCoinDialog.findViewById(R.id.boxAlert);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);
            showNoCoinDialogActive = true;

            INCalertCoinBalance.setText("(" + getString(R.string.alert_use_coin_remaining) + " " + CoinManager.getInstance().getCoinUser() + " " + getApplicationContext().getString(R.string.text_unit_coins) + ")");

            INCalertMaster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noCoinDialog(2, 0);
                }
            });

            INCalertOK.setEnabled(true);
            btnCancel.setEnabled(true);

            btnCancel.setText(getString(R.string.alert_use_coin_buy_coin));
            INCalertOK.setText(getString(R.string.alert_use_coin_buy_vip));

            // Both buttons close the coin-use overlay and this dialog before opening the shop for
            // a result with request code 1; the VIP button adds showVip true.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoinUseAction(2, 0, null, null);
                    noCoinDialog(2, 0);

                    Intent intent = new Intent(ActivityCurrent.currentActivity(), ShopActivity.class);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });

            INCalertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoinUseAction(2, 0, null, null);
                    noCoinDialog(2, 0);

                    Intent intent = new Intent(ActivityCurrent.currentActivity(), ShopActivity.class);
                    intent.putExtra("showVip", true);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.enter, R.anim.stay);
                }
            });
        } else if (showNoCoinDialogActive) {
            // Only reached while the dialog is shown, so repeated closes are no-ops.
            this.masterRelative.removeView(inflateNoCoinDialog);
            showNoCoinDialogActive = false;
        }
    }

    /**
     * Spends coins (or a rewarded video) on coin type coinAlert for target_id, then on success
     * applies the unlock to whichever screen is in front; heart loader handling depends on the
     * type.
     */
    private void sendUseCoin(final Integer coinAlert, final Long target_id, final Bitmap bitmap, boolean isRewardedAds) {

        CoinUseAction(2, 0, null, null);

        // Only types 12, 32, 33 and 54 show the loader, and the same four remove it on error; on
        // success each removes it only when its expected screen is in front.
        if (coinAlert == 12 || coinAlert == 32 || coinAlert == 33 || coinAlert == 54) {
            loadingHeartAction(1);
        }

        // check if video reward //
        Integer isVideoRewardInt = 0;
        if (isRewardedAds) {
            isVideoRewardInt = 1;
        }

        PostUseCoin postData = null;
        // The target id goes in the last field as a Long for 21, 53 and 54, in the third as an int
        // for 11 and 36, and is left out for other types; those five types need a non-null
        // target_id.
        if (coinAlert == 21 || coinAlert == 53 || coinAlert == 54) {
            postData = new PostUseCoin(coinAlert, isVideoRewardInt, null, target_id);
        } else if (coinAlert == 11 || coinAlert == 36) {
            postData = new PostUseCoin(coinAlert, isVideoRewardInt, target_id.intValue(), null);
        } else {
            postData = new PostUseCoin(coinAlert, isVideoRewardInt, null, null);
        }
        Call<GetDataItem<MolOrderIdData>> callAPI = HttpManager.getInstance().getService().useCoin(postData);
        callAPI.enqueue(new MyCallBack<GetDataItem<MolOrderIdData>>() {
            @Override
            public void onSuccess(GetDataItem<MolOrderIdData> dao) {

                if (UserProfileManager.getInstance().isLogin()) {
                    // Type 33 takes the new balance from the response and saves the unlock itself;
                    // all other types refresh the full profile first and apply the unlock in its
                    // success runnable.
                    if (coinAlert == 33) {

                        Integer coinAmount = dao.getData().getCoinAmount();
                        CoinManager.getInstance().setCoinUser(coinAmount);
                        CoinManager.getInstance().saveCoinUnlock(coinAlert);

                        Activity tempCurrent = ActivityCurrent.currentActivity();
                        // Only from SearchSpecActivity does type 33 switch the search mode to spec
                        // and go to the main feed, and only there is the loader removed.
                        if (tempCurrent instanceof SearchSpecActivity) {
                            MyPreferencesManager.getInstance().setSearchMode("spec");
                            SearchSpecActivity specActivity = (SearchSpecActivity) tempCurrent;
                            specActivity.gotoMainFeed();

                            loadingHeartAction(2);
                        }

                    } else {

                        // The profile refresh's failure runnable is empty, so a failed refresh
                        // leaves the spend applied on the server with no screen update.
                        AutoLogin.getInstance().getUserProfile(new Runnable() {
                            @Override
                            public void run() {

                                // Type 32 raises the remaining chat count locally, then tells
                                // ChatDetailActivity the purchase succeeded.
                                if (coinAlert == 32) {
                                    UserProfileManager.getInstance().increaseRemainingCreateChat();

                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof ChatDetailActivity) {
                                        ChatDetailActivity detailActivity = (ChatDetailActivity) tempCurrent;
                                        detailActivity.buyChatLimitSuccess();
                                        loadingHeartAction(2);
                                    }


                                } else if (coinAlert == 53) {
                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof ChatDetailActivity) {
                                        ChatDetailActivity detailActivity = (ChatDetailActivity) tempCurrent;
                                        detailActivity.sendRequestVerifyMessage();
                                        loadingHeartAction(2);
                                    }
                                } else if (coinAlert == 54) {
                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof ChatDetailActivity) {
                                        ChatDetailActivity detailActivity = (ChatDetailActivity) tempCurrent;
                                        detailActivity.unblurChat();
                                        loadingHeartAction(2);
                                    }
                                } else if (coinAlert == 12) {

                                    // Types 12, 9 and 10 save the unlock in CoinManager before
                                    // touching any screen, so the saved state holds even if
                                    // another screen is in front.
                                    CoinManager.getInstance().saveCoinUnlock(coinAlert);

                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof ChatDetailActivity) {
                                        ChatDetailActivity detailActivity = (ChatDetailActivity) tempCurrent;
                                        detailActivity.reLoadStickerBuySuccess();

                                        loadingHeartAction(2);
                                    }

                                } else if (coinAlert == 9 || coinAlert == 10) {

                                    // On the main feed, types 9 and 10 clear the unlock prompt and
                                    // reload the feed.
                                    CoinManager.getInstance().saveCoinUnlock(coinAlert);

                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof MainFeedActivity) {
                                        MainFeedActivity mainFeed = (MainFeedActivity) tempCurrent;
                                        mainFeed.setUnlockCoin(false);
                                        mainFeed.waittingLoad(1);
                                        mainFeed.startLoadFeed(1);
                                    }

                                } else if (coinAlert == 36 || coinAlert == 11) {

                                    Activity tempCurrent = ActivityCurrent.currentActivity();
                                    if (tempCurrent instanceof GetConnectMemberActivity) {
                                        GetConnectMemberActivity activity = (GetConnectMemberActivity) tempCurrent;


                                        // Types 11 and 36 record the unlock for this member in the
                                        // local database before the screen refreshes from it.
                                        DatabaseManager.getInstance().unlockGetConnectedMembers(coinAlert, target_id.intValue());
                                        activity.updateDaoAfterUnlocked();

                                    }
                                } else if (coinAlert == 71) {
                                    // Type 71 records the member id among unlocked ones and opens
                                    // the comparison on the main feed or member detail screen,
                                    // whichever is in front.
                                    Activity currentTemp = ActivityCurrent.currentActivity();
                                    if (currentTemp instanceof MainFeedActivity) {
                                        MainFeedActivity mainFeedActivity = (MainFeedActivity) currentTemp;
                                        MyPreferencesManager.getInstance().addHoroUnlockedMemberID(target_id.intValue());
                                        mainFeedActivity.openCompareHoro(target_id.intValue());
                                    } else if (currentTemp instanceof MainMemberDetailActivity) {
                                        MainMemberDetailActivity mainMemberActivity = (MainMemberDetailActivity) currentTemp;
                                        MyPreferencesManager.getInstance().addHoroUnlockedMemberID(target_id.intValue());
                                        mainMemberActivity.openCompare("horo");
                                    }
                                }


                            }
                        }, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }
                }

            }

            @Override
            public void onUpdateLogin() {
                super.onUpdateLogin();

                // The coin-use dialog is reopened with the same arguments so the user can confirm
                // again, rather than the request being repeated silently.
                CoinUseAction(1, coinAlert, target_id, bitmap);

                if (coinAlert == 12 || coinAlert == 32 || coinAlert == 33 || coinAlert == 54) {
                    loadingHeartAction(2);
                }
            }

            @Override
            public void onResponseUnSuccess(String message) {
                super.onResponseUnSuccess(message);
                if (coinAlert == 12 || coinAlert == 32 || coinAlert == 33 || coinAlert == 54) {
                    loadingHeartAction(2);
                }
                // Only type 53 shows an error alert on an unsuccessful response, using the phone
                // reset failure texts and a retry label.
                if (coinAlert == 53) {
                    alertAction(2, getString(R.string.alert_phone_password_reset_failed_title), getString(R.string.alert_phone_password_reset_failed_msg), getString(R.string.button_retry), "", "", 1, 0);
                }

            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (coinAlert == 12 || coinAlert == 32 || coinAlert == 33 || coinAlert == 54) {
                    loadingHeartAction(2);
                }
            }
        });

    }

    /**
     * The loaded ad for this activity; set by the load callback and cleared on dismissal so one ad
     * is never shown twice.
     */
    private RewardedAd rewardedAd;
    private Runnable onRewardedRunnable;
    private Runnable onRewardedVideoAdFailedToLoadRunnable;
    private Runnable onRewardedVideoAdLoadedRunnable;
    /**
     * Static, so it names the one activity that owns the current rewarded ad across all screens;
     * showRewardAd shows the ad on it, and onDestroy clears it so a destroyed activity is not
     * kept.
     */
    private static BaseActivity currentRewardedVideoActivity = null;
    /**
     * Set only by the earned-reward listener and read when the ad is dismissed, so closing an ad
     * early grants nothing.
     */
    private boolean shouldRewarded = false;

    /**
     * On load, stores the ad, hooks the dismissal callback and runs the loaded runnable left by
     * the last dialog; on failure runs the failure runnable.
     */
    private final RewardedAdLoadCallback rewardedAdLoadCallback =
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    // Attached here so every loaded ad reports its dismissal to this activity.
                    rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                    if (onRewardedVideoAdLoadedRunnable != null) {
                        onRewardedVideoAdLoadedRunnable.run();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (onRewardedVideoAdFailedToLoadRunnable != null) {
                        onRewardedVideoAdFailedToLoadRunnable.run();
                    }
                }
            };

    /**
     * On dismissal the ad is dropped; if a reward was earned the pending unlock runs, the flag
     * resets and one unit of quota is used; a next ad is then requested.
     */
    private final FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    if (shouldRewarded && onRewardedRunnable != null) {
                        onRewardedRunnable.run();
                        shouldRewarded = false;
                        MyPreferencesManager.getInstance().reduceRewardedVideoAvailable();
                    }
                    // load next ads
                    loadRewardAdsIfNeeded(true);
                }
            };

    /**
     * Marks the reward as earned; the unlock itself waits for dismissal so it runs after the ad
     * has left the screen.
     */
    private final OnUserEarnedRewardListener onUserEarnedRewardListener =
            new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    shouldRewarded = true;
                }
            };

    /**
     * Loads a rewarded ad only while quota remains; with no ad held or another activity as owner,
     * this activity becomes the owner and the load is forced. Example: an ad loaded on screen A,
     * then B calls this; B has no ad, so B becomes owner and loads its own.
     */
    public void loadRewardAdsIfNeeded(boolean force) {
        if (MyPreferencesManager.getInstance().hasRemainingRewardedVideoQuota()) {
            if (rewardedAd == null || currentRewardedVideoActivity != this) {
                currentRewardedVideoActivity = this;
                force = true;
            }

            if (force) {
                // The ad unit id comes from a string resource; the callback stores the result in
                // this instance's rewardedAd.
                RewardedAd.load(this, getResources().getString(R.string.google_ads_reward_unit_id),
                        new AdRequest.Builder().build(), rewardedAdLoadCallback);
            }
        }
    }

    /**
     * Does nothing without a loaded ad; showing on the static owner keeps the ad tied to the
     * activity that loaded it.
     */
    private void showRewardAd() {
        if (rewardedAd != null) {
            rewardedAd.show(currentRewardedVideoActivity, onUserEarnedRewardListener);
        }
    }
    /////////////////////////////////////////////////////// vip feature /////////////////////////////
    public void dialogVipFeature(final int action) {

        // VIP feature overlay for action 1: OK closes it and sends ChatDetailActivity to the shop,
        // and the other button either just closes or, when coin type 30 allows rewards and quota
        // remains, plays a rewarded video that unlocks reading in the chat fragment.
        if (action == 1 && !showAlertActive) {

            int layout_resource = R.layout.item_dialog_vip_feature;
            ViewGroup root = findViewById(R.id.masterRelative);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            iflateViewAlert = inflater.inflate(layout_resource, root, false);

            masterRelative.addView(iflateViewAlert);

            INCalertMaster = findViewById(R.id.INCalertMaster);
            boxAlert = findViewById(R.id.boxAlert);
            btnAlertOK = findViewById(R.id.btnOK);
            btnAlertCancel = findViewById(R.id.btnCancel);

            Animation dialog_zoom_in = AnimationUtils.loadAnimation
                    (getApplicationContext(), R.anim.dialog_zoom_in);
            boxAlert.startAnimation(dialog_zoom_in);

            showAlertActive = true;

            INCalertMaster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogVipFeature(2);
                }
            });

            btnAlertOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogVipFeature(2);

                    Activity tempCurrent = ActivityCurrent.currentActivity();
                    if (tempCurrent != null && tempCurrent instanceof ChatDetailActivity) {
                        ((ChatDetailActivity) tempCurrent).goToShop();
                    }
                }
            });

            // Coin type 30 decides whether the second button offers a rewarded video; a missing
            // type, rewards disabled or no quota leave it as a plain close button.
            CoinType coinType = GetRegisterParamsManager.getInstance().getCoinType(30);
            if (coinType == null || coinType.getRewardEnabled() != 1 || !MyPreferencesManager.getInstance().hasRemainingRewardedVideoQuota()) {
                btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogVipFeature(2);
                    }
                });
            } else {
                loadRewardAdsIfNeeded(false);
                final Button rewardButton = btnAlertCancel;
                onRewardedVideoAdLoadedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        rewardButton.setEnabled(true);
                        rewardButton.setAlpha(1.0f);
                    }
                };
                onRewardedVideoAdFailedToLoadRunnable = new Runnable() {
                    @Override
                    public void run() {
                        rewardButton.setText(getString(R.string.button_no_rewarded_video));
                    }
                };

                // Example: with 3 videos left the label reads the watch text followed by " (3)".
                btnAlertCancel.setText(getString(R.string.button_watch_rewarded_video) + " (" + MyPreferencesManager.getInstance().getRewardedVideoAvailable() + ")");
                btnAlertCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogVipFeature(2);
                        onRewardedRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // After the rewarded ad closes with a reward, the chat fragment
                                // found by tag is told a video was watched and redraws its
                                // messages; without that fragment the reward has no effect here.
                                ChatDetailFragment fragment = (ChatDetailFragment) getSupportFragmentManager().findFragmentByTag("ChatDetailFragment");
                                if (fragment != null) {
                                    fragment.messageAdapter.hasWatchedRewardedVideoToUnlockRead = true;
                                    fragment.messageAdapter.notifyDataSetChanged();
                                }
                            }
                        };
                        showRewardAd();
                    }
                });

                // Disabled and half transparent until an ad is held; the loaded runnable above
                // enables it when the load finishes.
                if (rewardedAd != null) {
                    btnAlertCancel.setEnabled(true);
                    btnAlertCancel.setAlpha(1.0f);
                } else {
                    btnAlertCancel.setEnabled(false);
                    btnAlertCancel.setAlpha(0.5f);
                }
            }
        } else {
            if (showAlertActive) {
                masterRelative.removeView(iflateViewAlert);
                showAlertActive = false;
            }
        }
    }

    public void ReportMember(Integer action, Integer member_id) {
    }

    //////////////////////// need review

    public void NeedReviewAction() {

        // Opens the review option dialog; its like and dislike choices return through
        // onLikeAppButtonClicked and onDislikeAppButtonClicked.
        ReviewOptionDialogFragment dialog = ReviewOptionDialogFragment.Companion.newInstance();
        dialog.show(getSupportFragmentManager(), "ReviewOptionDialogFragment");

    }

    /**
     * Reports a review status code and optional message; on success it asks CoinManager for coin
     * alerts, so a coin granted for the review can be shown.
     */
    private void sendReviewAlert(Integer type, String message) {

        PostUpdateReviewStatus postData = new PostUpdateReviewStatus(type, message);
        Call<GetData> callAPI = HttpManager.getInstance().getService().updateReviewStatus(postData);
        callAPI.enqueue(new MyCallBack<GetData>() {
            @Override
            public void onSuccess(GetData dao) {
                CoinManager.getInstance().getCoinAlert();
            }
        });
    }

    /**
     * Compares the stored language with the device language and starts SplashActivity when they
     * differ; an empty stored value skips the check.
     */
    private void checkConfigChange() {
        String currentLanguage = Locale.getDefault().getLanguage();
        String pushupLanguage = MyPreferencesManager.getInstance().getLanguage();

        // Example: stored "th" and device "en" differ, so the splash screen starts; "EN" against
        // "en" match because the compare ignores case.
        if (!pushupLanguage.isEmpty() && !currentLanguage.equalsIgnoreCase(pushupLanguage)) {
            Activity activity = ActivityCurrent.currentActivity();
            if (activity != null) {
                startActivity(new Intent(activity, SplashActivity.class));
            }
        }
    }

    /**
     * Position in alertNotices of the notice being shown, or -1 when none is; removeAlertNotices
     * only acts when it is not -1.
     */
    private int showAlertNoticeIndex = -1;
    private List<AlertNotice> alertNotices;

    /**
     * Replaces the notice queue, closes any notice on screen and starts with the first one; an
     * empty or null list leaves nothing shown.
     */
    public void setAlertNotices(List<AlertNotice> alertNotices) {
        this.alertNotices = alertNotices;
        // Called after the field is replaced but before the index is set to 0, so the old dialog
        // is dismissed using the old index state.
        this.removeAlertNotices();

        if (alertNotices != null && alertNotices.size() > 0) {
            this.showAlertNoticeIndex = 0;
            this.showAlertNoticeDialog(alertNotices.get(0));
        }
    }

    /**
     * Dismisses the notice dialog by its tag and resets the index, which also stops the chain
     * started by setAlertNotices.
     */
    public void removeAlertNotices() {
        if (showAlertNoticeIndex > -1) {
            AlertNoticeDialogFragment dialog = (AlertNoticeDialogFragment) getSupportFragmentManager().findFragmentByTag("ALERT_NOTICE");
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
            this.showAlertNoticeIndex = -1;
        }
    }

    /**
     * Advances the queue; past the end the index returns to -1. It needs alertNotices set, since
     * it reads its size.
     */
    public void showNextAlertNotice() {
        showAlertNoticeIndex++;

        if (showAlertNoticeIndex < alertNotices.size()) {
            this.showAlertNoticeDialog(alertNotices.get(showAlertNoticeIndex));
        } else {
            this.showAlertNoticeIndex = -1;
        }
    }

    /**
     * Shows the maintenance dialog unless one with the same tag is already present, so repeated
     * calls do not stack it.
     */
    public void showMaintenanceModeDialog() {
        if (getSupportFragmentManager().findFragmentByTag("MaintenanceModeDialogFragment") == null) {
            MaintenanceModeDialogFragment dialog = MaintenanceModeDialogFragment.Companion.newInstance();
            dialog.show(getSupportFragmentManager(), "MaintenanceModeDialogFragment");
        }
    }

    public void dismissMaintenanceModeDialog() {
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("MaintenanceModeDialogFragment");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shows one notice or skips it; both its close callback and the skip path call
     * showNextAlertNotice, so the queue runs until every notice has been shown or skipped.
     */
    public void showAlertNoticeDialog(AlertNotice notice) {
        // A notice whose showCloseButton is 0 cannot be closed by the user and is always shown.
        boolean canShowDialog = notice.getShowCloseButton() != null && notice.getShowCloseButton() == 0;
        // Other notices appear only when the preference store allows it for this id and
        // showEverySeconds interval; otherwise the chain moves straight to the next one.
        canShowDialog = canShowDialog || MyPreferencesManager.getInstance().canShowAlertNotice(notice.getId(), notice.getShowEverySeconds());

        if (canShowDialog) {
            boolean hasCloseButton = true;
            if (notice.getShowCloseButton() != null && notice.getShowCloseButton() == 0) {
                hasCloseButton = false;
            }

            AlertNoticeDialogFragment dialogFragment = new AlertNoticeDialogFragment.Builder()
                    .setId(notice.getId())
                    .setLink(notice.getLink())
                    .setImageUrl(notice.getImageUrl())
                    .setShowCloseButton(hasCloseButton)
                    .build();

            // Tapping the image hands its link to openLink, which handles app links and web URLs.
            dialogFragment.setOnImageClicked(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String link) {
                    openLink(link);
                    return null;
                }
            });

            // Only a manual close of a notice with a real id stores the time shown, which
            // canShowAlertNotice later uses to apply the interval.
            dialogFragment.setOnCloseClicked(new Function2<Integer, Boolean, Unit>() {
                @Override
                public Unit invoke(Integer id, Boolean isManuallyClose) {
                    if (isManuallyClose && id != -1) {
                        MyPreferencesManager.getInstance().updateLastTimeAlertNotice(id);
                    }
                    showNextAlertNotice();
                    return null;
                }
            });

            // A notice without a close button is also not cancelable by back press or outside
            // taps.
            dialogFragment.setCancelable(hasCloseButton);
            dialogFragment.show(getSupportFragmentManager(), "ALERT_NOTICE");
        } else {
            showNextAlertNotice();
        }
    }

    /**
     * Explains that a permission was refused for good and offers to open this app's system
     * settings; type picks the camera, photo or location wording, any other type adds no text.
     */
    public void showGoToAppSettingDialog(String type) {
        String typeText = "";
        if (type.equals("camera")) {
            typeText = getString(R.string.alert_for_never_request_permission_again_camera);

        } else if (type.equals("photo")) {
            typeText = getString(R.string.alert_for_never_request_permission_again_photo);

        } else if (type.equals("location")) {
            typeText = getString(R.string.alert_for_never_request_permission_again_location);
        }

        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.alert_for_never_request_permission_again_title))
                .setDetail(getString(R.string.alert_for_never_request_permission_again_desc) + typeText + ".")
                .build();
        dialog.setOnConfirmClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {

                // Opens this package's details settings page in a new task kept out of history and
                // recents.
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setData(Uri.parse("package:" + getPackageName()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(i);

                return null;
            }
        });
        dialog.show(getSupportFragmentManager(), "GOTOSETTING");
    }

    /**
     * Shows the daily horoscope subscription dialog under its own tag.
     */
    public void showDialyHoroSubscriptionDialog() {
        SubscriptionDailyHoroDialogFragment newFragment = new SubscriptionDailyHoroDialogFragment();
        newFragment.show(getSupportFragmentManager(), "ALERT_DAILY_HORO_SUBSCRIPTION");
    }

    /**
     * An empty url is ignored.
     */
    public void openLink(String url) {

        if (!url.isEmpty()) {
            Uri uri = Uri.parse(url);
            // uri.getScheme() is dereferenced, so url must carry a scheme. A ixvora link with an
            // action other than the two below does nothing, and both actions need a loaded
            // profile.
            if (uri.getScheme().equalsIgnoreCase("ixvora") && uri.getQueryParameter("action") != null) {
                // Each app action first needs a loaded profile; the VIP action opens the shop with
                // showVip true.
                if (UserProfileManager.getInstance().getProfileDao() != null && uri.getQueryParameter("action").equalsIgnoreCase("show_purchase_vip")) {
                    Activity activity = ActivityCurrent.currentActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, ShopActivity.class);
                        intent.putExtra("showVip", true);
                        startActivity(intent);
                    }
                } else if (UserProfileManager.getInstance().getProfileDao() != null && uri.getQueryParameter("action").equalsIgnoreCase("verify_phone_number")) {
                    Activity activity = ActivityCurrent.currentActivity();
                    if (activity != null) {
                        // Notices are closed before phone verification opens, since that screen is
                        // often reached from a notice link.
                        this.removeAlertNotices();
                        Intent intent = new Intent(activity, PhoneVerifyActivity.class);
                        startActivityForResult(intent, MainMyProfileFragment.VERIFY_PHONE_REQUEST_CODE);
                    }
                }
            } else {
                // For external links the application's canReloadUserProfile is turned off before
                // the browser opens; setCanReloadUserProfile turns it back on.
                if (getApplication() instanceof MainApplication) {
                    ((MainApplication) getApplication()).canReloadUserProfile = false;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Sets the application's canReloadUserProfile flag; does nothing if the application is not
     * MainApplication.
     */
    public void setCanReloadUserProfile(boolean canReloadUserProfile) {
        if (getApplication() instanceof MainApplication) {
            ((MainApplication) getApplication()).canReloadUserProfile = canReloadUserProfile;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCurrent.setCurrentActivity(this); // checkConfigChange below reads the screen in front

        // New notices from the parameters manager restart the queue; otherwise a pending close
        // request dismisses any notice. Each case clears the close flag after reading it.
        if (GetRegisterParamsManager.getInstance().hasNewAlertNotices()) {
            GetRegisterParamsManager.getInstance().setCloseAlertNotices(false);
            this.setAlertNotices(GetRegisterParamsManager.getInstance().getAlertNotices());
        } else if (GetRegisterParamsManager.getInstance().closeAlertNotices()) {
            GetRegisterParamsManager.getInstance().setCloseAlertNotices(false);
            this.removeAlertNotices();
        }

        // Both times come from the same clock as onPause, so the difference is how long the
        // activity was in the background.
        long currentTime = Calendar.getInstance().getTime().getTime();
        long elapsedTime = currentTime - timestampNow;

        if (isReview) {

            // Example: paused at 100000 ms and resumed at 103000 ms gives 3000 ms, under 5000, so
            // the coin review status is not sent; a plain review is reported whatever the time.
            if (isGetFreeCoin) {
                if (elapsedTime >= 5000) {

                    sendReviewAlert(REVIEW_AND_GET_COIN_STATUS, "");

                }
            } else {

                sendReviewAlert(LIKE_AND_REVIEW_STATUS, "");

            }
        }

        // Both flags reset on every resume, so one store visit produces at most one report.
        this.isGetFreeCoin = false;
        setReview(false);

        checkConfigChange(); // check if any config change -> language//
    }


    /**
     * Records the pause time used by onResume's review timing.
     */
    @Override
    protected void onPause() {
        super.onPause();

        timestampNow = Calendar.getInstance().getTime().getTime();
    }

    /**
     * Clears the static rewarded ad owner only if it is this activity, so a newer owner is left in
     * place.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (currentRewardedVideoActivity == this) {
            currentRewardedVideoActivity = null;
        }
    }

    /**
     * Multi-select listener: the matching button toggles between its id in arrayQuestionData with
     * pink styling and 0 with plain styling.
     */
    View.OnClickListener getOnClickQuestionDataMultiple(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int index = 0; index < listQuestionData.size(); index++) {
                    if (listQuestionData.get(index).getTag() == button.getTag()) {
                        // Example: tapping the button with id 5 at index 1 turns [0, 0, 0] into
                        // [0, 5, 0]; tapping it again returns it to 0.
                        if (arrayQuestionData.get(index) == 0) {
                            arrayQuestionData.set(index, (Integer) button.getTag());
                            listQuestionData.get(index).setBackgroundResource(R.drawable.btn_item_pink);
                            listQuestionData.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        } else {
                            arrayQuestionData.set(index, 0);
                            listQuestionData.get(index).setBackgroundResource(R.drawable.btn_item);
                            listQuestionData.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBtnItemNull));

                        }
                    }
                }


            }
        };
    }

    /**
     * Single-select listener: highlights the tapped button, clears the rest and stores its id in
     * singleQuestionData.
     */
    View.OnClickListener getOnClickQuestionDataSingle(final Button button) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int index = 0; index < listQuestionData.size(); index++) {
                    if (button.getTag() == listQuestionData.get(index).getTag()) {
                        listQuestionData.get(index).setBackgroundResource(R.drawable.btn_item_pink);
                        listQuestionData.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                        // The stored id is what submitQuestion sends; 0 means nothing picked, so
                        // ids from the server are expected to be non-zero.
                        singleQuestionData = (Integer) button.getTag();
                    } else {
                        listQuestionData.get(index).setBackgroundResource(R.drawable.btn_item);
                        listQuestionData.get(index).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBtnItemNull));
                    }
                }

            }
        };
    }


    /**
     * Delete-account sheet view; kept so the slide-down animation can detach it when it ends.
     */
    private View inflateViewBlock;


    /**
     * Container the answer buttons are added to; the layout wraps them into rows.
     */
    private FlexboxLayout groupDataLayout;
    /**
     * Chosen answer id for single-select questions; reset to 0 each time a question opens.
     */
    private int singleQuestionData;
    /**
     * One entry per answer button, in button order: the id if picked, 0 if not; only used for
     * multi-select questions.
     */
    private List<Integer> arrayQuestionData;
    /**
     * Answer buttons in the same order as arrayQuestionData.
     */
    private List<Button> listQuestionData;

    /**
     * Profile question overlay: for action 1 it builds answer buttons from the stored registration
     * parameters and submits through submitQuestion; any other call, including action 1 while
     * another overlay is up, removes iflateViewAlert.
     */
    public void questionBlockShow(final Integer action, GetQuestion question) {

        if (action == 1 && !showAlertActive) {

            if (question != null) {

                String txtTitle = "";
                final String Params = question.getUserParamName();
                final String user_params = question.getParamName();
                txtTitle = question.getTitle();
                final String txtOkay = question.getDescription();
                // required 1 hides the skip link; multiple 1 makes the answers toggle instead of
                // single choice.
                final Integer txtCancel = question.getRequired(); // required = 1, 0
                final Integer txtConfrim = question.getMultiple(); // single = 0, multiple = 1

                // With no parameter names, or none of the checks below passing, the method calls
                // itself with action 2, which removes whatever view is in iflateViewAlert.
                if (Params.isEmpty() || user_params.isEmpty()) {
                    questionBlockShow(2, null);
                    return;
                }

                // Answers come from the raw parameters JSON, read as data[paramName], an array of
                // objects each with an id and a title.
                String paramStr = GetRegisterParamsManager.getInstance().getFullParams();
                if (paramStr.isEmpty()) {
                    questionBlockShow(2, null);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(paramStr);
                    if (!jsonObject.has("data")) {
                        questionBlockShow(2, null);
                        return;
                    }

                    JSONObject data = jsonObject.getJSONObject("data");
                    if (!data.has(user_params)) {
                        questionBlockShow(2, null);
                        return;
                    }

                    // Example: data.musics = [{"id":3,"title":"Pop"}] produces one button labelled
                    // Pop with tag 3.
                    JSONArray fullData = data.getJSONArray(user_params);
                    if (fullData.length() <= 0) {
                        questionBlockShow(2, null);
                        return;
                    }

                    int layout_resource = R.layout.layout_question_box;
                    ViewGroup root = findViewById(R.id.masterRelative);
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    iflateViewAlert = inflater.inflate(layout_resource, root, false);

                    masterRelative.addView(iflateViewAlert);

                    tvAlertTitle = findViewById(R.id.INCalertTitle);
                    INCalertDetail = findViewById(R.id.INCalertDetail);
                    btnAlertOK = findViewById(R.id.INCalertOK);
                    INCalertImage = findViewById(R.id.INCalertImage);
                    INCalertSkipText = findViewById(R.id.INCalertSkipText);
                    groupDataLayout = findViewById(R.id.groupDataLayout);
                    boxAlert = findViewById(R.id.boxAlert);

                    Animation dialog_zoom_in = AnimationUtils.loadAnimation
                            (getApplicationContext(), R.anim.dialog_zoom_in);
                    boxAlert.startAnimation(dialog_zoom_in);

                    showAlertActive = true;

                    arrayQuestionData = new ArrayList<>();
                    listQuestionData = new ArrayList<>();
                    // Answer state is rebuilt for every question so a previous question's picks
                    // never carry over.
                    singleQuestionData = 0;
                    btnAlertOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitQuestion(txtConfrim, Params);
                        }
                    });

                    int imageQuestion = R.drawable.question_other;
                    // The image depends on the parameter name; names other than musics, hobbies
                    // and movies use the generic question image.
                    switch(user_params){
                        case "musics":
                            imageQuestion = R.drawable.question_music;
                            break;
                        case "hobbies":
                            imageQuestion = R.drawable.question_hobby;
                            break;
                        case "movies":
                            imageQuestion = R.drawable.question_movie;
                            break;
                    }

                    INCalertImage.setBackgroundResource(imageQuestion);

                    tvAlertTitle.setText(txtTitle);
                    INCalertDetail.setText(txtOkay);

                    // hide skip button when required is '1'
                    if (txtCancel == 0) {
                        // Skip closes the overlay without sending anything.
                        INCalertSkipText.setVisibility(View.VISIBLE);
                        INCalertSkipText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                questionBlockShow(2, null);
                            }
                        });
                    } else {
                        INCalertSkipText.setVisibility(View.GONE);
                    }
                    for (int index = 0; index < fullData.length(); index++) {
                        JSONObject item = fullData.getJSONObject(index);
                        Button btnItem = (Button) LayoutInflater.from(getApplicationContext()).inflate(R.layout.btn_register_set, groupDataLayout, false);
                        btnItem.setBackgroundResource(R.drawable.btn_item);
                        btnItem.setText(item.getString("title"));
                        // The answer id is stored as the tag, which the click listeners compare
                        // and submitQuestion sends.
                        btnItem.setTag(item.getInt("id"));

                        if (txtConfrim == 1) { // multi select
                            btnItem.setOnClickListener(getOnClickQuestionDataMultiple(btnItem));
                        } else { // single select
                            btnItem.setOnClickListener(getOnClickQuestionDataSingle(btnItem));
                        }
                        groupDataLayout.addView(btnItem);
                        listQuestionData.add(btnItem);
                        arrayQuestionData.add(0);
                    }
                } catch (JSONException e) {
                    questionBlockShow(2, null);
                    e.printStackTrace();
                }
            }
        } else {
            masterRelative.removeView(iflateViewAlert);
            showAlertActive = false;
        }
    }

    /**
     * Sends the answers as a JSON body keyed by Params, then stores the returned profile and
     * closes the overlay; with no answer picked it shows a toast and marks the detail text with an
     * error instead.
     */
    private void submitQuestion(Integer multi, String Params) {
        Map<String, Object> data = new ArrayMap<>();
        if (multi == 0) { //single Select
            // Single select sends one number. Example: picking id 3 sends {"hobbies":3} when
            // Params is hobbies.
            if (singleQuestionData == 0) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.error_question_params), Toast.LENGTH_SHORT).show();
                INCalertDetail.setError("");
                return;
            } else {
                INCalertDetail.setError(null);
            }
            data.put(Params, singleQuestionData);
        } else { //Multi Select
            // Keeps only picked entries. Example: [0, 5, 0, 9] sends [5, 9].
            List<Integer> dataList = new ArrayList<>();
            for (int index = 0; index < arrayQuestionData.size(); index++) {
                if (arrayQuestionData.get(index) > 0) {
                    dataList.add(arrayQuestionData.get(index));
                }
            }
            if (dataList.size() <= 0) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.error_question_params), Toast.LENGTH_SHORT).show();
                INCalertDetail.setError("");
                return;
            } else {
                INCalertDetail.setError(null);
            }

            // Only the multi-select body includes the access token, and only when it is non-empty.
            String accessToken = UserProfileManager.getInstance().getUserAccessToken();
            if (!accessToken.isEmpty()) {
                data.put("access_token", accessToken);
            }
            data.put(Params, new JSONArray(dataList));
        }
        JSONObject jsonParam = new JSONObject(data);
        // Sent as UTF-8 JSON text built from the map.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());


        Call<GetDataItem<User>> callAPI = HttpManager.getInstance().getService().updateQuestion(jsonBody);
        callAPI.enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> dao) {
                // The returned user replaces the cached profile before the overlay closes.
                UserProfileManager.getInstance().setDao(dao.getData());

                questionBlockShow(2, null);
            }

            @Override
            public void onUpdateLogin() {
                // Resends the same answers with the same arguments when MyCallBack reports this
                // case.
                submitQuestion(multi, Params);
            }
        });
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation with the screen width
     * in density-independent pixels.
     */
    public AdSize getAdaptiveAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 pixels at density 2.625 gives 411.4, cast down to 411.
        int adWidth = (int) (widthPixels / density);
        // Return the AdSize.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Dislike feedback from the review dialog is reported with status 21 and the user's text.
     */
    @Override
    public void onDislikeAppButtonClicked(String detail) {
        sendReviewAlert(DISLIKE_STATUS, detail);
    }

    /**
     * A like starts the in-app review without the coin reward.
     */
    @Override
    public void onLikeAppButtonClicked() {
        launchReviewFlow(false, true);
    }

    /**
     * Starts a review: the in-app review flow when allowed on API 21 and up, otherwise the store
     * page; the coin flag decides which status is reported.
     */
    public void launchReviewFlow(Boolean isFreeCoin, Boolean useInAppReview) {

        // Stored for onResume, which only uses it after the store page path sets isReview.
        isGetFreeCoin = isFreeCoin;

        // The in-app path reports status when the flow completes and sets neither isReview nor a
        // timer, so onResume does not report it again.
        if (Build.VERSION.SDK_INT >= 21 && useInAppReview) {

            reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> requestFlow = reviewManager.requestReviewFlow();
            requestFlow.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    // The flow completes the same way whether or not a review was left, so the
                    // status is sent whenever the flow ends; a failed request reports nothing.
                    Task<Void> flow = reviewManager.launchReviewFlow(BaseActivity.this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        if (isFreeCoin) {
                            sendReviewAlert(REVIEW_AND_GET_COIN_STATUS, "");
                        } else {
                            sendReviewAlert(LIKE_AND_REVIEW_STATUS, "");
                        }
                    });
                }
            });
        } else {
            // Set before the store opens so that onResume, after the user returns, reports the
            // review status.
            isReview = true;
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Tries the market URI first and falls back to the web store page when no app handles
            // it.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName())));
            }
        }
    }

    /**
     * Shows the report-or-block choice for a member; its choices return through
     * onReportClickListener and onBlockClickListener.
     */
    public void showReportOrBlockDialogFragment(int memberId) {
        ReportOrBlockDialogFragment dialog = ReportOrBlockDialogFragment.newInstance(memberId);
        dialog.show(getSupportFragmentManager(), "ReportOrBlockDialogFragment");
    }

    public void dismissReportOrBlockDialogFragment() {
        ReportOrBlockDialogFragment fragment = (ReportOrBlockDialogFragment) getSupportFragmentManager().findFragmentByTag("ReportOrBlockDialogFragment");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public void showReportMemberDialogFragment(int memberId) {
        ReportMemberDialogFragment dialog = ReportMemberDialogFragment.newInstance(memberId);
        // The tag here is lowercase and must match the one dismissReportMemberDialogFragment looks
        // up.
        dialog.show(getSupportFragmentManager(), "reportMemberDialogFragment");
    }

    public void dismissReportMemberDialogFragment() {
        ReportMemberDialogFragment fragment = (ReportMemberDialogFragment) getSupportFragmentManager().findFragmentByTag("reportMemberDialogFragment");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onReportClickListener(int memberId) {
        this.showReportMemberDialogFragment(memberId);
    }

    /**
     * Blocking asks for confirmation first, with the OK button initially disabled; confirming
     * sends the block request.
     */
    @Override
    public void onBlockClickListener(int memberId) {
        AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.alert_dialog_confirm_block_title))
                .setDetail(getString(R.string.block_title))
                .setEnableOkButton(false)
                .build();
        dialog.setOnConfirmClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                sendBlockMember(memberId);
                return null;
            }
        });
        dialog.show(getSupportFragmentManager(), "alertDialogConfirmBlock");
    }

    /**
     * The report form's submit is passed straight to sendReportMember.
     */
    @Override
    public void onSubmitReportClickListener(int memberId, String reportType, String additionalInfo) {
        sendReportMember(memberId, reportType, additionalInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful phone verification result with the isPhoneVerifySuccess extra set true
        // shows the completion dialog; other codes and results are left to the base class and
        // subclasses.
        if (resultCode == RESULT_OK && requestCode == MainMyProfileFragment.VERIFY_PHONE_REQUEST_CODE && data != null) {
            if (data.hasExtra("isPhoneVerifySuccess") && data.getBooleanExtra("isPhoneVerifySuccess", false)) {
                AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                        .setTitle(getString(R.string.alert_phone_verified_phone_completed_title))
                        .setDetail(getString(R.string.alert_phone_verified_phone_completed_msg))
                        .setEnableOkButton(true)
                        .build();
                dialog.show(getSupportFragmentManager(), "PhoneVerifySuccessfullyDialog");
            }
        }
    }
}
