/*
 * Shows the profile of one member passed in the launching Intent: a swipeable photo header whose
 * size comes from the photos' aspect ratio, a collapsing app bar, and a fragment that renders the
 * body. The chat, like and score-badge buttons exist twice, in the expanded header and in the
 * collapsed toolbar, and each pair shares one click listener that sends the user to ForceLogin
 * when signed out. Liking checks the follow quota, plays a Lottie burst plus a scale bounce, and
 * posts the follow; on success it updates the shared dao and, on a mutual match, records it and
 * shows the match dialog. Going back returns the possibly updated dao and a like-changed flag to
 * the caller, or opens the feed when the screen was reached from a deep link.
 */
package com.ixvora.ixvora.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.adapter.PhotoMemberDetailAdapter;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.MemberMatched;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.fragment.MainMemberCompareBottomSheetDialogFragment;
import com.ixvora.ixvora.fragment.MainMemberDetailFragment;
import com.ixvora.ixvora.fragment.dialog.AlertDialogFragment;
import com.ixvora.ixvora.fragment.dialog.MatchDialogFragment;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostFollowMember;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.view.ControllableAppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MainMemberDetailActivity extends BaseActivity implements MainMemberDetailFragment.MemberDetailFragmentListener, PhotoMemberDetailAdapter.PhotoMemberDetailListener {

    /**
     * KEY_MEMBER_DAO names both the incoming member extra and the member sent back in the result,
     * so the caller reads the updated member under the same key it sent.
     */
    private static final String KEY_MEMBER_DAO = "dao";
    private static final String KEY_PAGE = "page";
    /**
     * Sent to the shop screen as a boolean extra set to true.
     */
    private static final String KEY_STAT = "showVip";
    /**
     * Result extra telling the caller whether a follow succeeded on this screen.
     */
    private static final String KEY_LIKE_CHANGE = "like_change";
    /**
     * The member being shown; follow success mutates it, and a RESULT_OK from request 9999 may
     * replace it.
     */
    private MemberListData dao;
    /**
     * Read only from the launch extras; "chat" hides the action buttons and "deep_link" changes
     * what back does.
     */
    private String pageFrom;
    /**
     * backFunction ignores back presses until this is true; it is set after the fragment is first
     * added and again in every onResume.
     */
    private boolean fragmentCreate = false;
    private Toolbar toolbar;
    private ImageView closeBtn;
    private ConstraintLayout boxChatLike;
    private LinearLayout toolbarCollap;
    private ControllableAppBarLayout appBar;
    private ImageView chatBtn, likeBtn, scoreBadge;
    private View collapChatBtn, collapLikeBtn;
    private View collapScoreBadge;
    private NestedScrollView nestedScrollView;
    /**
     * 0 means not yet followed; any other value is treated as already followed.
     */
    private int followMember;
    /**
     * Set only after the server confirms a follow, then returned to the caller on back.
     */
    private boolean isLikeChange = false;
    private FrameLayout layoutPager;
    private ViewPager photoPager;
    private CirclePageIndicator indicator;
    private PhotoMemberDetailAdapter photoAdapter;
    private List<Photo> photoList;
    private View circleStrokeView;
    private TextView textPercent;
    private TextView textDescription;
    private LottieAnimationView lottieButtonClicked;
    /**
     * Cached lazily by getStatusBarHeight; null until the first like animation.
     */
    private Integer statusBarHeight;
    /**
     * Written only by the offset listener in fixNestedScollFling; true exactly when the app bar is
     * fully collapsed.
     */
    private Boolean shouldScroll;
    private TextView horoDescriptionTextView;
    private FrameLayout ixvoraPlusPopupView;
    private ImageView ixvoraPlusPopupPointerView;
    private Group ixvoraPlusPopupGroup;
    private TextView tvIdCardVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_member_detail);
        // The extras must be read before initInstances, because that method reads dao and
        // pageFrom.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_MEMBER_DAO)) {
                dao = extras.getParcelable(KEY_MEMBER_DAO);
            }
            if (extras.containsKey(KEY_PAGE)) {
                pageFrom = extras.getString(KEY_PAGE);
            }
        }

        initInstances();

        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a fresh start to avoid a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contentContainer, MainMemberDetailFragment.newInstance(dao), "MainMemberDetailFragment")
                    .commit();
            fragmentCreate = true;
        }

        // Runs after initInstances so the pager sizing sees the dao taken from the extras.
        initPhotoPager();
        initLikeButtonAnim();
    }

    /**
     * Keeps the scroll view pinned to the top until the header has fully collapsed: any scroll
     * change while shouldScroll is false jumps back up. For example, with a total scroll range of
     * 600 the content scrolls only once the offset reaches -600.
     */
    protected void fixNestedScollFling() {
        appBar = findViewById(R.id.appBar);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                shouldScroll = Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange();
            }
        });
        nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideTvIdCardVerified();
                if (!shouldScroll) {
                    nestedScrollView.fullScroll(View.FOCUS_UP);
                }
            }
        });
    }

    @Override
    protected void initInstances() {
        super.initInstances();
        // Without a dao, followMember keeps its default 0, so the like button starts unselected.
        if (dao != null) {
            followMember = dao.getFollowing();
        }

        appBar = findViewById(R.id.appBar);
        toolbar = findViewById(R.id.toolbar);
        closeBtn = findViewById(R.id.closeBtn);
        toolbarCollap = findViewById(R.id.toolbar_box_chat_like);
        // These lookups are scoped to toolbarCollap so they return the toolbar copies of the
        // buttons, which share IDs with the header copies.
        collapChatBtn = toolbarCollap.findViewById(R.id.chatBtn);
        collapLikeBtn = toolbarCollap.findViewById(R.id.likeBtn);
        collapScoreBadge = toolbarCollap.findViewById(R.id.scoreBadgeDummyView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_white_grey_bg);
        toolbar.setNavigationOnClickListener(backButtonClickListener);

        // The state listener decides when the collapsed copies of chat and like are visible.
        appBar.setOnStateChangeListener(appBarStateChangeListener);

        boxChatLike = findViewById(R.id.box_chat_like);
        chatBtn = findViewById(R.id.chatBtn);
        likeBtn = findViewById(R.id.likeBtn);
        circleStrokeView = findViewById(R.id.circleStrokeView);
        scoreBadge = findViewById(R.id.scoreBadge);
        textPercent = findViewById(R.id.textPercent);
        textDescription = findViewById(R.id.textDesc);
        horoDescriptionTextView = findViewById(R.id.horoDescriptionTextView);
        ixvoraPlusPopupView = findViewById(R.id.ixvoraPlusPopupView);
        ixvoraPlusPopupGroup = findViewById(R.id.ixvoraPlusPopupGroup);
        ixvoraPlusPopupPointerView = findViewById(R.id.ixvoraPlusPopupPointerView);
        tvIdCardVerified = findViewById(R.id.tvIdCardVerified);

        // Positioning the popup pointer needs chatBtn's screen location, which is valid only after
        // layout.
        chatBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remove the listener to prevent multiple calls
                chatBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The popup pointer needs the laid-out position of chatBtn
                setUpVipPopupView();
            }
        });

        // From a chat, both button sets are hidden and no listeners are attached, so the like
        // state and the badge are never set up.
        if (pageFrom.equals("chat")) {
            boxChatLike.setVisibility(View.GONE);

            toolbarCollap.setVisibility(View.GONE);
            collapChatBtn.setVisibility(View.GONE);
            collapLikeBtn.setVisibility(View.GONE);
        } else {
            // Header and toolbar copies share the same listeners, so either copy behaves the same.
            chatBtn.setOnClickListener(chatButtonClickListener);
            likeBtn.setOnClickListener(likeButtonClickListener);
            scoreBadge.setOnClickListener(scoreBadgeClickListener);

            collapChatBtn.setOnClickListener(chatButtonClickListener);
            collapLikeBtn.setOnClickListener(likeButtonClickListener);
            collapScoreBadge.setOnClickListener(scoreBadgeClickListener);

            // setLike and setBadgePercent read the login state and the views found above, so they
            // must run after those lookups.
            setLike();
            setBadgePercent();
        }

        nestedScrollView = findViewById(R.id.nestedScrollView);
        // Returning false lets the scroll view still handle the touch; the listener only dismisses
        // the verified tooltip.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideTvIdCardVerified();
                return false;
            }
        });
    }

    /**
     * Shows the VIP popup group when the member's showVip flag is set, and moves the pointer so
     * its X matches chatBtn's left edge on screen. Tapping the popup hides the whole group; so
     * does tapping chat or collapsing the app bar.
     */
    private void setUpVipPopupView() {
        if(dao.getShowVip()) {
            ixvoraPlusPopupGroup.setVisibility(View.VISIBLE);
            ixvoraPlusPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ixvoraPlusPopupGroup.setVisibility(View.GONE);
                }
            });
            int[] i = new int[2];
            chatBtn.getLocationOnScreen(i);
            int x = i[0];
            ixvoraPlusPopupPointerView.setX(x);
        }else{
            ixvoraPlusPopupGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the pager first, then attaches an adapter only when there are photos; with none the
     * pager has no adapter. A single photo hides the indicator, and two or more bind it to the
     * pager.
     */
    private void initPhotoPager() {
        layoutPager = findViewById(R.id.layoutPager);
        photoPager = findViewById(R.id.photoPager);
        indicator = findViewById(R.id.indicator);

        setUpPhotoPagerLayout(dao);

        if (dao != null && dao.getPhotos() != null && !dao.getPhotos().isEmpty()) {
            photoList = dao.getPhotos();
            photoAdapter = new PhotoMemberDetailAdapter(photoList);
            photoAdapter.setListener(this);
            photoPager.setAdapter(photoAdapter);
            if (photoList.size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setViewPager(photoPager);
            }
        }
    }

    /**
     * Makes the pager full screen width with height = width / ratio, where ratio comes from the
     * first photo whose ratio is set and not 1, else 1. Example: width 1080 and ratio 0.75 give
     * height 1440; when no photo qualifies the header is square, 1080 x 1080.
     */
    private void setUpPhotoPagerLayout(MemberListData dao) {
        // 1.สร้าง LayoutParams ใหม่สำหรับ FrameLayout
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,  // กำหนดเป็น WRAP_CONTENT สำหรับการกำหนดความกว้าง
                ConstraintLayout.LayoutParams.WRAP_CONTENT   // กำหนดเป็น WRAP_CONTENT สำหรับการกำหนดความสูง
        );

        // Screen width in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        float ratio = 1;
        if (dao != null && dao.getPhotos() != null && !dao.getPhotos().isEmpty()) {
            for (Photo photo : dao.getPhotos()) {
                // Use the first photo whose ratio is set and not 1
                if (photo.getRatio() != null && photo.getRatio() != 1) {
                    ratio = photo.getRatio();
                    break;
                }
            }
        }

        // These new params replace whatever layout params layoutPager had before.
        params.width = width;
        params.height = (int) (width / ratio);
        layoutPager.setLayoutParams(params);
    }

    View.OnClickListener backButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            backFunction();
        }
    };

    View.OnClickListener chatButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any chat tap dismisses the VIP popup first, even when it then redirects to login.
            ixvoraPlusPopupGroup.setVisibility(View.GONE);
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
            } else {
                openChat();
            }
        }
    };

    /**
     * Makes the Lottie overlay visible only while it plays: start shows it, while end and cancel
     * hide it again.
     */
    private void initLikeButtonAnim() {
        lottieButtonClicked = findViewById(R.id.lottieButtonClicked);
        lottieButtonClicked.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lottieButtonClicked.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieButtonClicked.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // If the animation is canceled, hide the Lottie view
                lottieButtonClicked.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Not used in this case
            }
        });
    }

    /**
     * Centres the Lottie burst on the like button while the button bounces. The button's screen Y
     * has the status bar height subtracted before centring. Example: button at (900, 1500), 120 x
     * 120, status bar 80, gives centre (960, 1480); a 300 x 300 animation is then placed at (810,
     * 1330).
     */
    private void showOnLikeButtonClickAnimation() {
        // Get the X and Y coordinates of the like button
        int[] location = new int[2];
        likeBtn.getLocationOnScreen(location);
        int likeButtonX = location[0];
        int likeButtonY = location[1];

        // Get the width and height of the like button
        int likeButtonWidth = likeBtn.getWidth();
        int likeButtonHeight = likeBtn.getHeight();

        // Calculate the center coordinates of the like button
        int statusBarHeight = getStatusBarHeight();
        int likeButtonCenterX = likeButtonX;
        int likeButtonCenterY = likeButtonY - statusBarHeight;

        likeButtonCenterX += likeButtonWidth / 2;
        likeButtonCenterY += likeButtonHeight / 2;

        // Show the Lottie animation at the center of the like button
        lottieButtonClicked.setVisibility(View.VISIBLE);
        int finalLikeButtonCenterX = likeButtonCenterX;
        int finalLikeButtonCenterY = likeButtonCenterY;
        // Posted so the Lottie view has been measured after being made visible; its width and
        // height are needed to centre it.
        lottieButtonClicked.post(() -> {
            int animationWidth = lottieButtonClicked.getWidth();
            int animationHeight = lottieButtonClicked.getHeight();

            int animationX = finalLikeButtonCenterX - (animationWidth / 2);
            int animationY = finalLikeButtonCenterY - (animationHeight / 2);

            lottieButtonClicked.setX(animationX);
            lottieButtonClicked.setY(animationY);

            lottieButtonClicked.playAnimation();
        });

        // The scale bounce runs at the same time as the posted Lottie playback.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(getScaleLikeButtonAnimatorSet());
        animatorSet.start();
    }

    /**
     * Takes the top of the window's visible display frame as the status bar height and caches it
     * after the first call, so later calls skip the measurement.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == null) {
            Rect rectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            statusBarHeight = rectangle.top;
        }
        return statusBarHeight;
    }

    /**
     * Plays grow then shrink back in sequence, 300 ms each, 600 ms in total.
     */
    private AnimatorSet getScaleLikeButtonAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleUpLikeButton(), scaleToNormalLikeButton());
        return animatorSet;
    }

    private AnimatorSet scaleUpLikeButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeBtn, View.SCALE_X, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(likeBtn, View.SCALE_Y, 1.2f);

        // An overshoot tension of 5 pushes the scale past 1.2 before it settles there.
        animatorSet.setInterpolator(new OvershootInterpolator(5f));
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * No interpolator is set here, so the return to scale 1 uses the AnimatorSet default.
     */
    private AnimatorSet scaleToNormalLikeButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeBtn, View.SCALE_X, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(likeBtn, View.SCALE_Y, 1f);

        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * Needs a signed-in user and a member with an id. From a chat page the tap does nothing; every
     * other page tries to follow.
     */
    View.OnClickListener likeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
            } else if (dao != null && dao.getId() != null) {
                switch (pageFrom) {
                    case "chat":
                        break;
                    default:
                        sendFollowMember();
                        break;
                }
            }
        }
    };

    /**
     * Signed-out users are sent to login; otherwise the horoscope compare goes through the coin
     * check.
     */
    View.OnClickListener scoreBadgeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!UserProfileManager.getInstance().isLogin()) {
                ForceLogin();
            } else {
                checkBeforeOpenCompareHoro();
            }
        }
    };

    /**
     * The collapsed copies of chat and like show only in COLLAPSED and are hidden in EXPANDED and
     * IDLE. Each change is skipped when toolbarCollap is hidden, which keeps them gone on the chat
     * page. Collapsing also dismisses the VIP popup.
     */
    ControllableAppBarLayout.OnStateChangeListener appBarStateChangeListener = new ControllableAppBarLayout.OnStateChangeListener() {
        @Override
        public void onStateChange(ControllableAppBarLayout.State state) {
            if (state == ControllableAppBarLayout.State.EXPANDED) {
                if (toolbarCollap.getVisibility() == View.VISIBLE) {
                    collapChatBtn.setVisibility(View.GONE);
                    collapLikeBtn.setVisibility(View.GONE);
                }
            }
            if (state == ControllableAppBarLayout.State.COLLAPSED) {
                ixvoraPlusPopupGroup.setVisibility(View.GONE);
                if (toolbarCollap.getVisibility() == View.VISIBLE) {
                    collapChatBtn.setVisibility(View.VISIBLE);
                    collapLikeBtn.setVisibility(View.VISIBLE);
                }
            }
            if (state == ControllableAppBarLayout.State.IDLE) {
                if (toolbarCollap.getVisibility() == View.VISIBLE) {
                    collapChatBtn.setVisibility(View.GONE);
                    collapLikeBtn.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Signed out, the button is only unselected and stays clickable, so a tap reaches ForceLogin.
     * Once followed, it becomes unclickable with the active icon, so the same member cannot be
     * followed twice from here.
     */
    private void setLike() {
        if (!UserProfileManager.getInstance().isLogin()) {
            likeBtn.setSelected(false);
        } else {
            if (followMember == 0) {
                likeBtn.setSelected(false);
                likeBtn.setClickable(true);
                likeBtn.setImageResource(R.drawable.selector_button_like);
            } else {
                likeBtn.setSelected(true);
                likeBtn.setClickable(false);
                likeBtn.setImageResource(R.drawable.ic_feed_like_active);
            }
        }
    }

    /**
     * Resets all badge texts to GONE and then picks what to show. The search modes "location",
     * "last_register", "top100" and "spec" always show the percent badge. Any other mode uses the
     * stored horoscope trait: "work", "money" and "habit" show a category icon with its caption,
     * and any other trait falls back to the percent badge.
     */
    public void setBadgePercent() {
        textPercent.setVisibility(View.GONE);
        textDescription.setVisibility(View.GONE);
        circleStrokeView.setVisibility(View.GONE);
        horoDescriptionTextView.setVisibility(View.GONE);

        String searchModeFeed = MyPreferencesManager.getInstance().getSearchMode();
        if (searchModeFeed.equals("location") || searchModeFeed.equals("last_register") || searchModeFeed.equals("top100") || searchModeFeed.equals("spec")) {
            setUpPercentBadgeView();
        } else {
            String horoTrait = MyPreferencesManager.getInstance().getHoroTrait();
            switch (horoTrait) {
                default:
                    setUpPercentBadgeView();
                    break;
                case "work":
                    scoreBadge.setImageResource(R.drawable.ic_career_card);
                    horoDescriptionTextView.setVisibility(View.VISIBLE);
                    horoDescriptionTextView.setText(R.string.text_badge_career);
                    break;
                case "money":
                    scoreBadge.setImageResource(R.drawable.ic_finace_card);
                    horoDescriptionTextView.setVisibility(View.VISIBLE);
                    horoDescriptionTextView.setText(R.string.text_badge_finance);
                    break;
                case "habit":
                    horoDescriptionTextView.setVisibility(View.VISIBLE);
                    scoreBadge.setImageResource(R.drawable.ic_lifestyle_card);
                    horoDescriptionTextView.setText(R.string.text_badge_lifestyle);
                    break;
            }
        }
    }

    /**
     * Percent is round(overall * 100). Example: an overall of 0.734 gives 73, shown as "73%", with
     * the badge from the 61 to 80 tier. Signed out, it shows "? %" and keeps percent 0, the lowest
     * tier, as it does when the member has no horoscope data.
     */
    private void setUpPercentBadgeView() {
        textPercent.setVisibility(View.VISIBLE);
        textDescription.setVisibility(View.VISIBLE);
        circleStrokeView.setVisibility(View.VISIBLE);
        int percent = 0;
        String textPercentValue;
        if (!UserProfileManager.getInstance().isLogin()) {
            textPercentValue = "? %";
        } else {
            if (dao.getHoro() != null) {
                percent = (int) Math.round(dao.getHoro().getOverall() * 100);
                textPercentValue = percent + "%";
            } else {
                textPercentValue = 0 + "%";
            }
        }
        textPercent.setText(textPercentValue);
        int img = getBackgroundBadge(percent);
        scoreBadge.setImageResource(img);

    }

    /**
     * Acts only while not yet followed. It refills the quota if it has expired and then needs at
     * least one remaining follow. Otherwise it shows the limit dialog with a countdown, and no
     * request is sent.
     */
    private void sendFollowMember() {
        if (followMember == 0) {
            UserProfileManager.getInstance().checkExpireDateToRefillQuota();
            if (UserProfileManager.getInstance().getProfileDao().getRemainingFollow() > 0) {
                // The animation plays before the request, so it shows even if the server call then
                // fails.
                showOnLikeButtonClickAnimation();
                sendFollowMemberToServer();
            } else {
                AlertDialogFragment dialog = new AlertDialogFragment.Builder()
                        .setTitle(getString(R.string.dialog_limit_follow_title))
                        .setDetail(getString(R.string.dialog_limit_follow_detail))
                        .setEnableOkButton(true)
                        .setHasCountdownTime(true)
                        .build();
                dialog.show(getSupportFragmentManager(), "LIMIT_FOLLOW");
            }
        }
    }

    /**
     * On success it consumes quota, marks the member as followed in both the field and the dao,
     * sets isLikeChange, and redraws the like button. A matched value of 1 also stores the match,
     * bumps the match count and shows the match dialog. Server errors and network failures call
     * loadingHeartAction(2).
     */
    private void sendFollowMemberToServer() {
        PostFollowMember follow = new PostFollowMember(dao.getId());
        HttpManager.getInstance().getService().followMember(follow).enqueue(new MyCallBack<GetDataItem<MemberMatched>>() {
            @Override
            public void onSuccess(GetDataItem<MemberMatched> result) {
                UserProfileManager.getInstance().decreaseRemainingQuota(3);
                followMember = 1;
                isLikeChange = true;
                dao.setFollowing(1);
                setLike();
                if (result != null && result.getData() != null) {
                    if (result.getData().getMatched() == 1) {
                        dao.setMatched(1);
                        DatabaseManager.getInstance().updateMemberMatched(dao.getId(), 1);
                        UserProfileManager.getInstance().addNewMatch();
                        showMatchDialog();
                    }
                }
            }

            @Override
            public void onResponseUnSuccess(String text) {
                super.onResponseUnSuccess(text);
                loadingHeartAction(2);
            }

            @Override
            public void onFailed(String text) {
                super.onFailed(text);
                loadingHeartAction(2);
            }

            // After the login is refreshed, the animation and the request are repeated from the
            // start.
            @Override
            public void onUpdateLogin() {
                super.onUpdateLogin();
                showOnLikeButtonClickAnimation();
                sendFollowMemberToServer();
            }
        });
    }

    /**
     * Builds the match dialog from the current user's cropped main photo and the member's name and
     * cropped photo; pressing OK opens the chat.
     */
    private void showMatchDialog() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();

        MatchDialogFragment matchDialog = new MatchDialogFragment.Builder()
                .setNameFollowerB(dao.getDisplayName())
                .setUrlPhotoFollowerA(userProfileManager.getPhotoMainCrop())
                .setUrlPhotoFollowerB(userProfileManager.getMemberPhoto(dao, "crop"))
                .build();
        matchDialog.setOnOkClicked(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openChat();
                return null;
            }
        });
        matchDialog.show(getSupportFragmentManager(), "MEMBER_MATCHED");
    }

    /**
     * The category string, such as "horo", "spec" or "chance", is passed through to the compare
     * sheet along with the member.
     */
    public void openCompare(String category) {
        MainMemberCompareBottomSheetDialogFragment.Companion.newInstance(category, dao).show(getSupportFragmentManager(), "MainMemberCompareDialogFragment");
    }

    /**
     * Opens the chat with this member, passing the dao plus fixed "pageTran" and "pagechatroom"
     * extras.
     */
    private void openChat() {
        Intent intent = new Intent(MainMemberDetailActivity.this, ChatDetailActivity.class);
        intent.putExtra("dao", dao);
        intent.putExtra("pageTran", "detail");
        intent.putExtra("pagechatroom", "no");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * Does nothing until fragmentCreate is true or while getBlockOpen() is true. From a deep link
     * it starts the feed and finishes. Otherwise it returns RESULT_OK with the member and the
     * like-changed flag, then finishes with a slide-out transition.
     */
    private void backFunction() {
        if (!fragmentCreate || getBlockOpen()) return;
        if (pageFrom.equals("deep_link")) {
            startActivity(new Intent(MainMemberDetailActivity.this, MainFeedActivity.class));
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra(KEY_MEMBER_DAO, dao);
            data.putExtra(KEY_LIKE_CHANGE, isLikeChange);
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.right_to_left);
        }
    }

    /**
     * The compare opens for free when coin type 71 is missing or costs 0, when VIP feature 10 is
     * active, or when this member's horoscope was already unlocked. Otherwise it goes through
     * CoinUseAction with this member's id.
     */
    public void checkBeforeOpenCompareHoro() {
        CoinType feedsPersonality = GetRegisterParamsManager.getInstance().getCoinType(71);
        if (feedsPersonality == null || feedsPersonality.getCoinAmount() == 0 || VipManager.getInstance().isVipFeature(10) || MyPreferencesManager.getInstance().isHoroUnlocked(dao.getId())) {
            openCompare("horo");
        } else {
            CoinUseAction(1, 71, dao.getId().longValue(), null);
        }

    }

    /**
     * Signed-out users are sent to login; otherwise the report or block dialog opens for this
     * member.
     */
    @Override
    public void onBlockButtonClick() {
        if (!UserProfileManager.getInstance().isLogin()) {
            ForceLogin();
        } else {
            showReportOrBlockDialogFragment(dao.getId());
        }
    }

    @Override
    public void onHoroButtonClick() {
        if (!UserProfileManager.getInstance().isLogin()) {
            ForceLogin();
        } else {
            checkBeforeOpenCompareHoro();
        }
    }

    /**
     * Unlike the horoscope and chance compares, the spec compare opens without a login check.
     */
    @Override
    public void onSpecButtonClick() {
        openCompare("spec");
    }

    @Override
    public void onChangeButtonClick() {
        if (!UserProfileManager.getInstance().isLogin()) {
            ForceLogin();
        } else {
            openCompare("chance");
        }
    }

    /**
     * Request code 888 is matched in onActivityResult so the fragment can refresh after the shop
     * closes.
     */
    @Override
    public void onOpenShopActivity() {
        Intent intent = new Intent(MainMemberDetailActivity.this, ShopActivity.class);
        intent.putExtra(KEY_STAT, true);
        startActivityForResult(intent, 888);
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 888 the fragment is refreshed whatever the result code. For 9999 the dao is replaced
        // only on RESULT_OK with a non-null "dao" extra; views already drawn are not redrawn here.
        if (requestCode == 888) {
            MainMemberDetailFragment fragment = (MainMemberDetailFragment) getSupportFragmentManager().findFragmentByTag("MainMemberDetailFragment");
            if (fragment != null) {
                fragment.onResumeFromShop();
            }
        } else if (requestCode == 9999) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null && data.getExtras().getParcelable("dao") != null) {
                    this.dao = data.getExtras().getParcelable("dao");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        backFunction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting this here also enables back after a recreation from saved state, where onCreate
        // skips setting it.
        fragmentCreate = true;
        ActivityCurrent.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling makes the animator listener hide the overlay, so a paused screen never keeps
        // a half-played burst visible.
        lottieButtonClicked.cancelAnimation();
        // Cleared on pause, so the tracker holds this screen only while it is in the foreground.
        ActivityCurrent.setCurrentActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listeners that refer back to this activity's view.
        lottieButtonClicked.removeAllAnimatorListeners();
    }

    @Override
    public void onMemberPhotoClick(int position, ImageView photoImageView) {
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, photoImageView, "sharedImageView");
        Intent intent = FullScreenPhotoActivity.createIntent(this, (ArrayList<Photo>) photoList, position, "sharedImageView");
        startActivity(intent, activityOptionsCompat.toBundle());
    }

    /**
     * Shows the verified tooltip above the point (x, y) for one second. It starts INVISIBLE so it
     * is measured without being seen; once posted, its translation centres it on x and sets its Y
     * to y - 2h - 16. Example: height 40 and y 500 give a Y of 420. Scrolling or touching the
     * scroll view hides it sooner.
     */
    public void showTvIdCardVerified(int x, int y) {
        tvIdCardVerified.setVisibility(View.INVISIBLE);
        tvIdCardVerified.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(tvIdCardVerified, View.TRANSLATION_X, x - tvIdCardVerified.getWidth() / 2);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(tvIdCardVerified, View.TRANSLATION_Y, y - tvIdCardVerified.getHeight() - (tvIdCardVerified.getHeight() + 16));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animatorX, animatorY);
                // A zero duration moves the tooltip into place at once rather than animating it.
                animatorSet.setDuration(0);
                animatorSet.start();

                tvIdCardVerified.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvIdCardVerified != null) {
                            hideTvIdCardVerified();
                        }
                    }
                }, 1000);
            }
        });
    }

    public void hideTvIdCardVerified() {
        tvIdCardVerified.setVisibility(View.GONE);
    }

    /**
     * Maps a percent to a badge tier with inclusive upper bounds of 20, 40, 60 and 80. So 20 gives
     * the 20 tier, 21 gives the 40 tier, anything above 80 gives the 100 tier, and 0 or below
     * gives the 20 tier.
     */
    private int getBackgroundBadge(int percent) {
        if (percent <= 20) {
            return R.drawable.selector_bg_circle_score_badge_20;
        } else if (percent <= 40) {
            return R.drawable.selector_bg_circle_score_badge_40;
        } else if (percent <= 60) {
            return R.drawable.selector_bg_circle_score_badge_60;
        } else if (percent <= 80) {
            return R.drawable.selector_bg_circle_score_badge_80;
        } else {
            return R.drawable.selector_bg_circle_score_badge_100;
        }
    }
}
