/*
 * Sets up two paints from the accent colour once at construction. onDraw then uses them and sizes
 * everything from the view's current width and height, so the drawing follows any resize.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvora.ixvora.R;

/**
 * The radar behind the near-me search: a filled disc with rings spaced evenly from the centre to
 * the edge of the view, in the accent colour.
 */
public class CircleLocationView extends View {

    private static final int RING_COUNT = 3;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleLocationView(Context context) {
        super(context);
        init();
    }

    public CircleLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int accent = ContextCompat.getColor(getContext(), R.color.colorAccent);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(accent);
        // Alpha 40 of 255 makes the disc a faint wash, and the rings at alpha 120 stand out
        // against it.
        fillPaint.setAlpha(40);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(accent);
        ringPaint.setAlpha(120);
        // One dp wide, since density is pixels per dp.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The radius is inset by the stroke width, so the outermost ring's stroke, which is
        // centred on the circle, is not clipped at the view's edge.
        float radius = Math.min(centerX, centerY) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        for (int i = 1; i <= RING_COUNT; i++) {
            // Rings sit at equal fractions of the radius: a 200x160 view at density 2 has a radius
            // of 78, so the rings are at 26, 52 and 78.
            canvas.drawCircle(centerX, centerY, radius * i / RING_COUNT, ringPaint);
        }
    }
}
