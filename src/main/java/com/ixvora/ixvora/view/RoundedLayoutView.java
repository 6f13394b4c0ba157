/*
 * Keeps a rounded-rectangle path the size of the view and clips the children's drawing to it. The
 * radius is turned from dp into pixels once, at construction, and the path is rebuilt on every
 * size change, so dispatchDraw only has to apply it.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that clips its children to a rounded rectangle (the profile photo frame).
 */
public class RoundedLayoutView extends FrameLayout {

    private static final float CORNER_RADIUS_DP = 16f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedLayoutView(Context context) {
        super(context);
        init();
    }

    public RoundedLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Scales the dp radius by screen density: at a density of 2.0, 16 dp gives 32 px.
        cornerRadius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path covers the whole view from its top-left corner, so only the four corners are
        // cut away.
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving the canvas and restoring to that count afterwards keeps the clip from reaching
        // whatever the parent draws after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
