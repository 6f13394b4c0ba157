/*
 * A card view for one member. Each constructor inflates the card layout into this view and then
 * looks up its child views, so the setters can write straight into them. Callers fill the card
 * with the text setters and `setProfilePhoto`. The horoscope setter uses `colorHoroProgress` to
 * pick a colour band for the percentage. `showAnimItem` plays a one-off highlight: after a short
 * delay the photo flips and the card's background fades from pink.
 */
package com.ixvora.ixvora.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.util.ImageUtils;

public class GetConnectMemberView extends BaseCustomViewGroup {
    private ConstraintLayout boxItem;
    private TextView displaynameText;
    private TextView ageText;
    private TextView countryText;
    private TextView agoText;
    private TextView horoOverallText;
    private ImageView photoProfile,ivLock;
private TextView tvType;
    private ImageView ivType;
    /**
     * Every constructor runs `initInflate` before `initInstances`, because `findViewById` can only
     * find the children once the layout has been inflated into this view.
     */
    public GetConnectMemberView(Context context) {
        super(context);
        initInflate();
        initInstances();
    }

    public GetConnectMemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initInflate();
        initInstances();
    }

    public GetConnectMemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate();
        initInstances();
    }

    public GetConnectMemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInflate();
        initInstances();
    }

    private void initInflate() {
        // Passing `this` as the root attaches the layout's views directly as children of this view
        // group.
        inflate(getContext(), R.layout.layout_get_connect_member, this);
    }

    private void initInstances() {
        boxItem = findViewById(R.id.boxItem);
        displaynameText = findViewById(R.id.displaynameText);
        ageText = findViewById(R.id.ageText);
        countryText = findViewById(R.id.countryText);
        agoText = findViewById(R.id.agoText);
        horoOverallText = findViewById(R.id.horoOverallText);
        photoProfile = findViewById(R.id.photoProfile);
        ivLock = findViewById(R.id.ivLock);
        tvType= findViewById(R.id.tvType);
        ivType= findViewById(R.id.ivType);

    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // The saved state only wraps the parent's state, so no card content survives a save and
        // restore; callers must set the fields again.
        Parcelable superState = super.onSaveInstanceState();
        return new BundleSavedState(superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from this class's `onSaveInstanceState`.
        BundleSavedState ss = (BundleSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        ss.getBundle();

    }
    public void setDisplayNameText(String message){
        displaynameText.setText(message);
    }
    public void setAgeText(String message){
        ageText.setText(message);
    }
    public void setCountryText(String message){
        countryText.setText(message);
    }
    public void setTimeText(String message){
        agoText.setText(message);
    }
    /**
     * The percentage is built first and then placed into the string resource. For example, value
     * 45 gives "45%", coloured with the `circleProgress_60` band.
     */
    public void setHoroOverallText(int value){
        String text = value + "%";
        horoOverallText.setText(getResources().getString(R.string.member_connect_horo_overall_text,text));
        horoOverallText.setTextColor(getResources().getColor(colorHoroProgress(value)));
    }
    /**
     * `photo_private` equal to 0 shows the lock icon and a blurred image. Any other value hides
     * the lock and shows the image sharp. A null or empty `resource` loads the placeholder instead
     * of a URL in both cases.
     */
    public void setProfilePhoto(String resource ,Integer photo_private, int type) {
        if (photo_private==0) {
            ivLock.setVisibility(View.VISIBLE);
            if (resource == null || resource.isEmpty()) {
                ImageUtils.loadPlaceHolderBlurCircleImage(getContext(), photoProfile, R.drawable.placeholder_small);
            } else {
                ImageUtils.loadBlurCircleImage(getContext(), photoProfile, resource, R.drawable.placeholder_small);
            }
        } else {
            ivLock.setVisibility(View.GONE);
            if (resource == null || resource.isEmpty()) {
                ImageUtils.loadPlaceHolderCircleImage(getContext(), photoProfile, R.drawable.placeholder_small);
            } else {
                ImageUtils.loadCircleImage(getContext(), photoProfile, resource, R.drawable.placeholder_small);
            }
        }
            // This tag styling runs after, and apart from, the privacy branch. `type` 1 shows the
            // match label, the match icon and a pink ring behind the photo. Any other value hides
            // both tags and uses a white ring.
            if (type==1){
                tvType.setText(R.string.tag_type_match);
                tvType.setBackgroundResource(R.drawable.bg_tag_pink);
                tvType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.icon_match);
                ivType.setVisibility(View.VISIBLE);
                photoProfile.setBackgroundResource(R.drawable.shape_circle_pink);

            }else{
                tvType.setVisibility(View.GONE);
                ivType.setVisibility(View.GONE);
                photoProfile.setBackgroundResource(R.drawable.shape_circle_white);
            }

    }
    /**
     * The bands use strict less-than checks. Values up to 0 are disabled, 1–9 map to 10, 10–19 to
     * 20, 20–39 to 40, 40–59 to 60, 60–79 to 80, and 80 or more to 100. For example, value 10
     * falls into `circleProgress_20`.
     */
    private int colorHoroProgress(int value) {
        if(value<=0) {
            return R.color.circleProgress_disable;
        } else if(value<10) {
            return R.color.circleProgress_10;
        }  else if(value<20) {
            return R.color.circleProgress_20;
        }  else if(value<40) {
            return R.color.circleProgress_40;
        }  else if(value<60) {
            return R.color.circleProgress_60;
        } else if(value<80) {
            return R.color.circleProgress_80;
        } else {
            return R.color.circleProgress_100;
        }
    }
    public void showAnimItem(){

        // `new Handler()` binds to the calling thread's looper, so this must be called from a
        // thread that has one, such as the UI thread. Both animations start together 500 ms later
        // and each lasts 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animate profile photo
                ObjectAnimator animation = ObjectAnimator.ofFloat(photoProfile, View.ROTATION_Y, 0.0f, 360f);
                animation.setDuration(1000);
                animation.start();

                // Animate item's background color
                ObjectAnimator colorFade = ObjectAnimator.ofObject(boxItem, "backgroundColor", new ArgbEvaluator(), ContextCompat.getColor(getContext(), R.color.pulsePink), ContextCompat.getColor(getContext(), R.color.colorBackground));
                colorFade.setInterpolator(new AccelerateDecelerateInterpolator());
                colorFade.setDuration(1000);
                colorFade.start();
            }
        },500);
    }
}
