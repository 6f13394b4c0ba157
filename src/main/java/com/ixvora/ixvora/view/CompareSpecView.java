package com.ixvora.ixvora.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvora.ixvora.R;

/**
 * One row of the spec comparison: the spec name, the detail text and a score badge whose colour
 * band follows the score.
 */
public class CompareSpecView extends BaseCustomViewGroup {

    private TextView keyText;
    private TextView detailText;
    private ImageView badgeIcon;

    public CompareSpecView(Context context) {
        super(context);
        initInflate();
        initInstances();
    }

    public CompareSpecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate();
        initInstances();
    }

    public CompareSpecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflate();
        initInstances();
    }

    private void initInflate() {
        inflate(getContext(), R.layout.layout_compare_spec, this);
    }

    private void initInstances() {
        keyText = findViewById(R.id.keyText);
        detailText = findViewById(R.id.detailText);
        badgeIcon = findViewById(R.id.badgeIcon);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new BundleSavedState(superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        BundleSavedState savedState = (BundleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    public void setKeyText(String text) {
        keyText.setText(text);
    }

    public void setDetailText(String text) {
        detailText.setText(text);
    }

    /**
     * The score is a fraction (0.65 = 65%). Bands step every 20 points with the upper bound
     * inclusive, as in the compare sheet; a missing score gets the lowest band.
     */
    public void setBadgeIcon(Double score) {
        long percent = score == null ? 0 : Math.round(score * 100);
        int resId;
        if (percent <= 20) {
            resId = R.drawable.bg_circle_score_badge_20;
        } else if (percent <= 40) {
            resId = R.drawable.bg_circle_score_badge_40;
        } else if (percent <= 60) {
            resId = R.drawable.bg_circle_score_badge_60;
        } else if (percent <= 80) {
            resId = R.drawable.bg_circle_score_badge_80;
        } else {
            resId = R.drawable.bg_circle_score_badge_100;
        }
        badgeIcon.setImageResource(resId);
    }
}
