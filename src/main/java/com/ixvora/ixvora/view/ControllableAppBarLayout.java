/*
 * Registers itself as its own offset listener in each constructor. It maps each vertical offset to
 * a State and passes only changes on to the listener set on it.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An AppBarLayout that reports when it becomes fully expanded, fully collapsed or sits in
 * between. The listener hears each state once when it is entered.
 */
public class ControllableAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public interface OnStateChangeListener {
        void onStateChange(ControllableAppBarLayout.State state);
    }

    private OnStateChangeListener onStateChangeListener;
    /**
     * Starts as null, so the first offset callback always reports a state.
     */
    private State state;

    public ControllableAppBarLayout(Context context) {
        super(context);
        addOnOffsetChangedListener(this);
    }

    public ControllableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State newState;
        // Offsets run from 0 down to minus the scroll range; with a range of 300, -120 is IDLE and
        // -300 is COLLAPSED. Zero is tested first, so a bar that cannot scroll reads as EXPANDED.
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }

        if (newState != state) {
            // The state is stored even when no listener is set, so a listener added later hears
            // only the next change.
            state = newState;
            if (onStateChangeListener != null) {
                onStateChangeListener.onStateChange(newState);
            }
        }
    }
}
