/*
 * Shows one member card in a feed and turns taps on it into listener callbacks or a follow
 * request. The constructors inflate an outer layout, attach an inner layout inside its CardView
 * and cache the child views. A host then calls setItem to wire the rewind, chat, like and
 * score-badge taps, and calls the other setters to fill in text, photo, badges and distance. Taps
 * go to a FeedCardListener set by setListener. A like also posts a follow request and, on success,
 * updates followMember, the item and the local database before calling onLikeClick. The likeActive
 * flag, shared by the rewind, chat and like handlers, blocks those actions while a like is being
 * handled.
 */
package com.ixvora.ixvora.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.MemberMatched;
import com.ixvora.ixvora.dao.event.ViewPositionMessageEvent;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.LocalImageManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostFollowMember;
import com.ixvora.ixvora.manager.singleton.DatabaseManager;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedCardView extends BaseCustomViewGroup {

    /**
     * Callbacks the card raises for navigation and dialogs. loadingHeartAction receives 2 when a
     * follow request fails.
     */
    public interface FeedCardListener {
        void onOpenChatWithID(MemberListData item);

        void onCardClick(MemberListData item, View photoCard);

        void onGuessClick();

        void onLikeClick(MemberListData item, int position);

        void onLimitLikeClick();
        void onRewindCard();
        void onHoroBadgeClick(MemberListData item);
        void loadingHeartAction(int state);

    }

    private View inflateView;
    private CardView cardView;

    private TextView displaynameText, ageText, countryText, jobText, salaryText, textPercent, distanceText,textTop100,tvDesc,horoDescriptionTextView;
    private LinearLayout photoCountLayout,layoutCountry,layoutDistance;
    private ConstraintLayout gradientBackgroundView;
    private TextView tvPhotoCount,ivLgbtflag,tvIdCardVerified;
    private ImageView photoProfile, btnChat, btnLike, btnRewind, BadgeNewMember, BadgeTopMember, vipImageView, ivIdCardVerified,scoreBadge,
            ivEducation,ivHoroTrait;
    private View circleStrokeView;

    /**
     * May be null; every call site checks it first, so taps made before setListener are silently
     * dropped.
     */
    private FeedCardListener listener;
    /**
     * 0 means not followed yet, and like taps then send a follow request; any other value shows
     * the active like icon and makes like taps do nothing. Set by setItem and changed to 1 after a
     * successful follow.
     */
    private int followMember;
    /**
     * True from a like tap until the follow request settles or a check fails; while true, rewind,
     * chat and like taps do nothing.
     */
    private boolean likeActive = false;

    /**
     * Each constructor inflates first and then looks up views, because initInstances finds ids
     * that initInflate has just added.
     */
    public FeedCardView(Context context) {
        super(context);
        initInflate();
        initInstances();
    }

    public FeedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate();
        initInstances();
    }

    public FeedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate();
        initInstances();
    }

    public FeedCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInflate();
        initInstances();
    }

    public void setListener(FeedCardListener listener) {
        this.listener = listener;
    }

    private void initInflate() {
        // Passing this as the root attaches layout_feed_card directly as children of this view
        // group.
        inflate(getContext(), R.layout.layout_feed_card, this);
    }

    private void initInstances() {
        cardView = findViewById(R.id.cardView);

        // Inflating with cardView as parent but attachToRoot false gives the inner layout the
        // card's layout params, and the addView call on the next line performs the single attach.
        inflateView = LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_card_inner, cardView, false);
        cardView.addView(inflateView);

        // findViewById searches the whole subtree, so ids from both the outer and the inner layout
        // resolve once the inner one is attached.
        displaynameText = findViewById(R.id.displaynameText);
        ageText = findViewById(R.id.ageText);
        countryText = findViewById(R.id.countryText);
        jobText = findViewById(R.id.jobText);
        salaryText = findViewById(R.id.salaryText);
        textPercent = findViewById(R.id.textPercent);
        photoProfile = findViewById(R.id.photoProfile);
        btnChat = findViewById(R.id.chatBtn);
        scoreBadge = findViewById(R.id.scoreBadge);
        btnLike = findViewById(R.id.likeBtn);
        btnRewind = findViewById(R.id.btnRewind);
        distanceText = findViewById(R.id.distanceText);
        vipImageView = findViewById(R.id.vipImageView);
        gradientBackgroundView = findViewById(R.id.gradientBackgroundView);
        BadgeNewMember = findViewById(R.id.BadgeNewMember);
        BadgeTopMember = findViewById(R.id.BadgeTopMember);
        textTop100 = findViewById(R.id.textTop100);
        tvDesc = findViewById(R.id.textDesc);

        horoDescriptionTextView=findViewById(R.id.horoDescriptionTextView);
        ivHoroTrait=findViewById(R.id.ivHoroTrait);

        // The top badge and rank text start hidden; only setSearchMode in top100 mode shows them
        // again.
        BadgeTopMember.setVisibility(GONE);
        textTop100.setVisibility(GONE);

        ivLgbtflag = findViewById(R.id.iconLgbt);
        ivIdCardVerified = findViewById(R.id.ivIdCardVerified);
        tvIdCardVerified=findViewById(R.id.tvIdCardVerified);
        tvPhotoCount = findViewById(R.id.tvPhotoCount);

        circleStrokeView=findViewById(R.id.circleStrokeView);
    }

    //region Code body
    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the superclass state is wrapped; this method puts nothing into the bundle, so the
        // card's displayed data is not restored from saved state.
        Parcelable superState = super.onSaveInstanceState();
        BundleSavedState savedState = new BundleSavedState(superState);

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the object produced by onSaveInstanceState above; any other Parcelable
        // type throws ClassCastException.
        BundleSavedState savedState = (BundleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        savedState.getBundle();
    }
    //endregion

    public void setItem(int memberID, int followMember, boolean lock, MemberListData item, int memberPosition) {
    // The follow state is stored before setLike so that the matching icon is chosen. Each call
    // replaces all four click listeners, which capture this call's lock, item, memberID and
    // memberPosition, so a reused card must be bound again.
    this.followMember = followMember;
        setLike();

        btnRewind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rewind is ignored while a like is being handled.
                if (likeActive) {

                } else {
                    if (listener != null) {
                        listener.onRewindCard();
                    }
                }
            }
        });

        btnChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When lock is true, both chat and like taps open the card through onCardClick
                // with photoProfile instead of acting.
                if (!lock) {

                    if (likeActive) {

                    } else {


                        // Guests get the onGuessClick prompt; logged-in users reach
                        // onOpenChatWithID with this binding's item.
                        if (!UserProfileManager.getInstance().isLogin()) {

                            //display guess user dialog
                            if (listener != null) listener.onGuessClick();

                        } else {

                            if (listener != null) listener.onOpenChatWithID(item);

                        }
                    }

                } else {
                    if (listener != null) listener.onCardClick(item, photoProfile);

                }


            }
        });

        btnLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!lock) {
                    if (likeActive) {
                    } else {
                        // Set before the checks so a quick second tap is ignored. The guest,
                        // already-followed and out-of-quota paths clear it again.
                        likeActive = true;

                        if (!UserProfileManager.getInstance().isLogin()) {
                            likeActive = false;
                            if (listener != null) {
                                listener.onGuessClick();
                            }
                        } else {

                            // Reads the field rather than the setItem parameter, because a
                            // successful follow sets the field to 1 and later taps must take the
                            // already-followed branch.
                            if (FeedCardView.this.followMember == 0) {

                                // check count expire date
                                UserProfileManager.getInstance().checkExpireDateToRefillQuota();

                                // check limit like
                                Integer remainingFollows = UserProfileManager.getInstance().getProfileDao().getRemainingFollow();
                                // Example: with 1 follow left, the animation plays and the request
                                // is sent while likeActive stays true; with 0 left, the flag is
                                // cleared and onLimitLikeClick fires without a request.
                                if (remainingFollows > 0) {

                                    // The animation starts before the server answers, so the tap
                                    // gets immediate feedback.
                                    playAllLikeButtonAnimation();
                                    sendFollowMemberToServer(memberID, item, memberPosition);

                                } else {
                                    likeActive = false;
                                    if (listener != null) listener.onLimitLikeClick();
                                }
                            } else {
                                // Already followed: the tap only clears the flag it set.
                                likeActive = false;
                            }
                        }
                    }
                } else {
                    //open profile zoom photo
                    if (listener != null) {

                        listener.onCardClick(item, photoProfile);
                        Log.d("FEED_IMAGE_TRANSLATION", "Click card :: setItem() like");
                    }
                }
            }
        });
        // Unlike the other buttons, the score badge ignores lock and likeActive and only separates
        // guests from logged-in users.
        scoreBadge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserProfileManager.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onGuessClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onHoroBadgeClick(item);
                    }
                }
            }
        });
    }

    public void setLgbtFlag(Integer data) {
        // Only the value 1 shows the flag; any other value hides it.
        if (data == 1) {
            ivLgbtflag.setVisibility(View.VISIBLE);
        } else {
            ivLgbtflag.setVisibility(View.GONE);
        }
    }

    public void setIvIdCardVerified(Integer data) {
        // A null or non-1 value hides the icon; 1 shows it and lets a tap reveal the label.
        if (data != null && data == 1) {
            ivIdCardVerified.setVisibility(View.VISIBLE);

            ivIdCardVerified.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvIdCardVerified.setVisibility(VISIBLE);
                    // The Handler is created on the thread running the click, which is the UI
                    // thread, so the delayed hide also runs there, 1000 ms after each tap.
                    Handler handler=new Handler();
                    Runnable r=new Runnable() {
                        public void run() {
                            if(tvIdCardVerified!=null){
                                tvIdCardVerified.setVisibility(GONE);
                            }

                        }
                    };
                    handler.postDelayed(r,1000);

                }
            });
        } else {
            ivIdCardVerified.setVisibility(View.GONE);
        }
    }

    public void setVipView(boolean isVip) {
        // VIP cards get both the VIP icon and a different gradient drawable behind the info area.
        if (isVip) {
            vipImageView.setVisibility(View.VISIBLE);
            gradientBackgroundView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_vip_info_card_gradient));
        } else {
            vipImageView.setVisibility(View.GONE);
            gradientBackgroundView.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.bg_info_card_gradient));
        }
    }

    public ImageView getPhotoProfileView() {
        return photoProfile;
    }

    public void setPhoto(String url, boolean isBlur) {

        // Images load only while the current activity is MainFeedActivity; otherwise photoProfile
        // keeps whatever it showed before.
        Activity topActivity=ActivityCurrent.currentActivity();
        if (topActivity != null && topActivity instanceof MainFeedActivity){
            MainFeedActivity activity=(MainFeedActivity) topActivity;

            if (activity != null){
                // isBlur chooses between the blurred and plain loaders, and an empty url uses the
                // big placeholder loader instead of a network load.
                if (isBlur) {
                    if (url.isEmpty()) {

                        ImageUtils.loadPlaceHolderBlurImage(getContext(), photoProfile, R.drawable.placeholder_big);
                    } else {
                        ImageUtils.loadBlurImage(getContext(), photoProfile, url, R.drawable.placeholder);

                    }
                } else {
                    if (url.isEmpty()) {

                        ImageUtils.loadPlaceHolderImage(getContext(), photoProfile, R.drawable.placeholder_big);
                    } else {
                        ImageUtils.loadImage(getContext(), photoProfile, url, R.drawable.placeholder);

                    }
                }
            }
        }


    }
    public void setBadgePercent(int percent,String type,String typeCategory) {
        // Any type other than "horo" shows a percent badge, with "? %" for guests; its colour
        // comes from getBackgroundBadge.
        if (!type.equals("horo")) {
            String text = "";
            if (!UserProfileManager.getInstance().isLogin()) {
                text = "? %";
            } else {
                text = percent + "%";
            }

            int resID = getBackgroundBadge(percent);
            textPercent.setText(text);
            scoreBadge.setImageResource(resID);
        } else {
            // The horo path hides the percent views first, and only the default case turns them
            // back on.
            textPercent.setVisibility(GONE);
            tvDesc.setVisibility(GONE);
            horoDescriptionTextView.setVisibility(GONE);
            circleStrokeView.setVisibility(GONE);

            // money, work and habit each show their own icon and description text. Any other
            // category shows the percent with the horo description, with no login check on this
            // path.
            switch(typeCategory) {
                case "money":
                    scoreBadge.setImageResource(R.drawable.ic_finace_card);
                    horoDescriptionTextView.setVisibility(VISIBLE);
                    horoDescriptionTextView.setText(R.string.text_badge_finance);

                    break;
                case  "work":
                    scoreBadge.setImageResource(R.drawable.ic_career_card);
                    horoDescriptionTextView.setVisibility(VISIBLE);
                    horoDescriptionTextView.setText(R.string.text_badge_career);

                    break;
                case  "habit":
                    scoreBadge.setImageResource(R.drawable.ic_lifestyle_card);
                    horoDescriptionTextView.setVisibility(VISIBLE);
                    horoDescriptionTextView.setText(R.string.text_badge_lifestyle);

                    break;
                default:
                    textPercent.setVisibility(VISIBLE);
                    tvDesc.setVisibility(VISIBLE);
                    circleStrokeView.setVisibility(VISIBLE);
                    int resID = getBackgroundBadge(percent);
                    String text = percent + "%";
                    textPercent.setText(text);
                    scoreBadge.setImageResource(resID);
                    tvDesc.setText(R.string.text_badge_horo);
            }
        }
    }

    public void setLike() {
        if (followMember == 0) {
            btnLike.setImageResource(R.drawable.selector_button_like);
        } else {
            btnLike.setImageResource(R.drawable.ic_feed_like_active);
        }
    }

    public void setDisplayNameText(String text) {
        displaynameText.setText(text);
    }

    public void setAgeText(String text) {
        ageText.setText(text);
    }

    public void setCountryText(String text) {
        countryText.setText(text);
    }

    public void setJobText(String text) {
        // If the text matches the title of a job whose id is 99, the job row is hidden and the
        // text is not set; otherwise the text is shown unchanged.
        List<ParamsItemDao> jobList = GetRegisterParamsManager.getInstance().getParamsDao().getData().getJobs();

        for (int i = 0; i < jobList.size(); i++) {
            if (jobList.get(i).getTitle().equals(text)) {
                if (jobList.get(i).getId() == 99) {
                    jobText.setVisibility(GONE);
                    return;
                }
            }
        }

        jobText.setText(text);

    }

    public void setIntroduceText(String text, int salaryLevel) {

        // At level 1 the text is trimmed and wrapped in the double_quote_text string. Other levels
        // show it as given, and level 3 also hides it when it matches an education title whose id
        // is 99.
        if (salaryLevel == 1) {
            // Empty text hides the row at every level.
            if (text.isEmpty()) {
                salaryText.setVisibility(GONE);
            } else {
                salaryText.setVisibility(VISIBLE);

                text = text.trim();
                text = getContext().getString(R.string.double_quote_text, text);
                salaryText.setText(text);
            }
        } else {


            if (text.isEmpty()) {
                salaryText.setVisibility(GONE);
            } else {
                salaryText.setVisibility(VISIBLE);
                salaryText.setText(text);
                if (salaryLevel == 3) {
                    List<ParamsItemDao> educationList = GetRegisterParamsManager.getInstance().getParamsDao().getData().getEducations();

                    for (int i = 0; i < educationList.size(); i++) {
                        if (educationList.get(i).getTitle().equals(text)) {
                            if (educationList.get(i).getId() == 99) {
                                salaryText.setVisibility(GONE);
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    public void setDistanceText(Double distance) {

        // Distance replaces the country only in "location" search mode with a non-null distance;
        // every other case shows the country instead.
        String searchMode = MyPreferencesManager.getInstance().getSearchMode();
        if (searchMode.equals("location")) {
            if (distance != null) {

                double format=LocalImageManager.roundWithDecimeal(distance, 1);
                // The distance is first rounded to one decimal. Examples: a rounded 0.2 gives "<
                // 0.2 km", 3.4 gives "3.4 km", and 12.3 gives "12 km" through %.0f.
                String text = format <= 0.2 ? "< 0.2 km" : (format>10 ? String.format("%.0f",format)+" km" : String.valueOf(format ) + " km");

                showDistance();
                distanceText.setText(text);
            } else {
                hideDistance();
            }
        } else {
            hideDistance();
        }
    }

    public void setPhotoCountText(int photoCount) {
        // A count of 0 or less hides the photo-count text.
        if (photoCount > 0) {
            tvPhotoCount.setText(String.valueOf(photoCount));
        } else {
            tvPhotoCount.setVisibility(GONE);
        }
    }

    public void setSearchMode(String mode, int position) {
        // "last_register" shows only the new-member badge; "top100" shows the rank badge; any
        // other mode hides all three.
        if (mode.equals("last_register")) {
            BadgeNewMember.setVisibility(VISIBLE);
            BadgeTopMember.setVisibility(GONE);
            textTop100.setVisibility(GONE);
        } else {
            BadgeNewMember.setVisibility(GONE);
            textTop100.setVisibility(GONE);
            if (mode.equals("top100")) {
                //show top100
                BadgeTopMember.setVisibility(VISIBLE);
                // position is zero-based. Positions 0 to 2 get the first, second and third place
                // images, and higher positions get the generic badge with position+1 shown;
                // position 7, for example, displays "8".
                if (position<3){
                    if (position == 0) {
                        BadgeTopMember.setImageResource(R.drawable.top1_badge_card);
                    } else if (position == 1) {
                        BadgeTopMember.setImageResource(R.drawable.top2_badge_card);
                    } else if (position == 2) {
                        BadgeTopMember.setImageResource(R.drawable.top3_badge_card);
                    }
                }else {
                    textTop100.setVisibility(VISIBLE);
                    BadgeTopMember.setImageResource(R.drawable.top_badge_card);
                    textTop100.setText(String.valueOf(position+1));
                }

            } else {
                BadgeTopMember.setVisibility(GONE);
            }
        }
    }

    /**
     * The distance and country text views are kept mutually exclusive by this helper and by
     * hideDistance.
     */
    private void showDistance() {
        distanceText.setVisibility(VISIBLE);
        countryText.setVisibility(GONE);
    }

    private void hideDistance() {
        distanceText.setVisibility(GONE);
        countryText.setVisibility(VISIBLE);
    }

    public void hideRewindButton() {
        btnRewind.setVisibility(View.GONE);
    }

    //region Call service
    private void sendFollowMemberToServer(int memberID, MemberListData item, int memberPosition) {

        // Sends the follow request asynchronously; only one of the MyCallBack outcomes below
        // clears likeActive, except onUpdateLogin, which sends again.
        PostFollowMember postDataObject = new PostFollowMember(memberID);
        HttpManager.getInstance().getService().followMember(postDataObject).enqueue(new MyCallBack<GetDataItem<MemberMatched>>() {
            @Override
            public void onSuccess(GetDataItem<MemberMatched> data) {

                //update remaining follows
                UserProfileManager.getInstance().decreaseRemainingQuota(3);

                // The field and the item both become followed, setLike switches to the active
                // icon, and clearing the flag lets taps through again.
                followMember = 1;
                item.setFollowing(1);
                setLike();

                likeActive = false;
                if (listener != null) {

                    // The matched value is copied to the item and the database only when the
                    // response carries data, and only when a listener is set.
                    if (data != null && data.getData() != null){
                        item.setMatched(data.getData().getMatched());
                        DatabaseManager.getInstance().updateMemberMatched(item.getId(), data.getData().getMatched());
                    }
                    listener.onLikeClick(item, memberPosition);
                }
            }

            @Override
            public void onResponseUnSuccess(String msg) {
                super.onResponseUnSuccess(msg);
                // A rejected request leaves followMember unchanged and clears the flag, so the
                // user can tap like again.
                likeActive = false;

                //fail
                if (listener != null) listener.loadingHeartAction(2);

            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                // A transport failure is handled the same way as a rejected response.
                likeActive = false;

                //fail
                if (listener != null) listener.loadingHeartAction(2);
            }

            @Override
            public void onUpdateLogin() {
                // After login is refreshed, the animation replays and the same request is sent
                // again, with likeActive still true throughout.
                super.onUpdateLogin();

                //re call api
                playAllLikeButtonAnimation();
                sendFollowMemberToServer(memberID, item, memberPosition);
            }
        });
    }

    //endregion

    //region Update UI Button Like

    private void playAllLikeButtonAnimation() {
        int[] location = new int[2];
        // The button's on-screen position and size are posted on the default EventBus as a
        // ViewPositionMessageEvent for other components to use; width and height are 0 if the
        // button has not been laid out.
        btnLike.getLocationOnScreen(location);

// location[0] = x, location[1] = y
        int pointX = location[0];
        int pointY = location[1];

        int width = btnLike.getWidth();
        int height = btnLike.getHeight();

        EventBus.getDefault().post(new ViewPositionMessageEvent(pointX, pointY, width, height));

        AnimatorSet animatorSet = new AnimatorSet();
        // Runs in sequence: 300 ms scaling up to 1.2 with an overshoot of tension 5, then 300 ms
        // back to 1, 600 ms in all.
        animatorSet.playSequentially(scaleUpLikeButton(), scaleToNormalLikeButton());
        animatorSet.start();
    }

    private AnimatorSet scaleUpLikeButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(btnLike, "scaleX", 1.2f);
        ObjectAnimator y = ObjectAnimator.ofFloat(btnLike, "scaleY", 1.2f);
        animatorSet.setInterpolator(new OvershootInterpolator(5));
        animatorSet.setDuration(300);
        animatorSet.playTogether(x, y);
        return animatorSet;
    }

    private AnimatorSet scaleToNormalLikeButton() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(btnLike, "scaleX", 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(btnLike, "scaleY", 1f);
        animatorSet.setDuration(300);
        animatorSet.playTogether(x, y);
        return animatorSet;
    }

    /**
     * Upper bounds are inclusive: 20 maps to the 20 drawable, 21 to the 40 one, and 85 to the 100
     * one; values below 0 fall into the first band.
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

    //endregion

}
