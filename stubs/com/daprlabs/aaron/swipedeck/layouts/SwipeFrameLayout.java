// Stand-in for SwipeDeck's SwipeFrameLayout: the FrameLayout around a swipe deck; it lets dragged cards draw outside its bounds.
package com.daprlabs.aaron.swipedeck.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeFrameLayout extends FrameLayout {

    public SwipeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}
