/*
 * A `ScrollView` whose height is capped at `maxHeight` pixels. The cap is 200 by default, or taken
 * from the first `MaxHeightScrollView` styleable attribute when one is given in XML. Content
 * shorter than the cap shrinks the view to fit, while taller content scrolls. Setup is skipped in
 * the layout editor's preview.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.ixvora.ixvora.R;

public class MaxHeightScrollView extends ScrollView {

    private int maxHeight;
    /**
     * Assigned to `maxHeight` unchanged, so this is a raw pixel count, not dp.
     */
    private final int defaultHeight = 200;

    public MaxHeightScrollView(Context context) {
        super(context);
        if(!isInEditMode()) {
            init();
        }
    }

    public MaxHeightScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            init();
            initWithAttrs(attrs, 0, 0);
        }
    }

    public MaxHeightScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!isInEditMode()) {
            init();
            initWithAttrs(attrs, defStyleAttr, 0);
        }
    }

    public MaxHeightScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if(!isInEditMode()) {
            init();
            initWithAttrs(attrs, defStyleAttr, defStyleRes);
        }
    }

    private void init() {
        setSaveEnabled(true);
        maxHeight = defaultHeight;
    }

    private void initWithAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if(attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyleAttr, defStyleRes);
            try {
                // Index 0 is the first attribute in the styleable. Its dimension is converted to
                // pixels, and if the attribute is missing the 200 default is kept.
                maxHeight = a.getDimensionPixelSize(0, defaultHeight);
            } finally {
                // Recycling inside `finally` releases the typed array even if reading it throws.
                a.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an AT_MOST spec of `maxHeight`. For example, 350
        // px of content measures at 200 and scrolls, while 120 px measures at 120.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight,
                        MeasureSpec.AT_MOST));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new BundleSavedState(superState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        BundleSavedState ss = (BundleSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        ss.getBundle();
    }
}
