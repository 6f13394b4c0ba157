// Stand-in for MaterialRangeBar (com.appyvet.rangebar): a two-thumb slider over the ticks tickStart..tickEnd (step tickInterval; its XML attributes, 0..5 by 1 if unset); the user drags either thumb to a tick, each thumb shows its value, and every change of the picked range (and setRangePinsByValue) is reported to the listener.
package com.appyvet.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private static final float THUMB_RADIUS_DP = 10f;
    private static final float BAR_WIDTH_DP = 2f;
    private static final float CONNECTING_LINE_WIDTH_DP = 4f;
    private static final float VALUE_TEXT_SP = 12f;
    private static final float VALUE_GAP_DP = 4f;
    private static final int BAR_COLOR = 0xFFCCCCCC;

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex;

    private final float thumbRadius;
    private final float valueGap;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRangeBarChangeListener listener;
    /** The thumb being dragged: -1 none, 0 left, 1 right. */
    private int draggedThumb = -1;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are matched by bare name in any namespace, and only these three are read. The
        // library's color, size and pin attributes are ignored, so the bar, line and thumbs always
        // take the fixed sizes above, the fixed bar color and the theme's accent color.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tickStart".equals(name)) {
                tickStart = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("tickEnd".equals(name)) {
                tickEnd = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("tickInterval".equals(name)) {
                tickInterval = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        leftIndex = 0;
        rightIndex = tickCount() - 1;

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = THUMB_RADIUS_DP * density;
        valueGap = VALUE_GAP_DP * density;
        int accent = accentColor(context);
        barPaint.setColor(BAR_COLOR);
        barPaint.setStrokeWidth(BAR_WIDTH_DP * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(accent);
        linePaint.setStrokeWidth(CONNECTING_LINE_WIDTH_DP * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(accent);
        valuePaint.setColor(accent);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(VALUE_TEXT_SP * getResources().getDisplayMetrics().scaledDensity);
    }

    private static int accentColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, 0xFF009688);
        } finally {
            a.recycle();
        }
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the thumbs on the ticks of these values and reports the range. Like the library, it
     * throws for values outside tickStart..tickEnd or a left value above the right one.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        if (leftPinValue < tickStart || rightPinValue > tickEnd || leftPinValue > rightPinValue) {
            throw new IllegalArgumentException("Pins must lie within " + formatValue(tickStart) + ".."
                    + formatValue(tickEnd) + " with the left one not above the right one; got "
                    + leftPinValue + " and " + rightPinValue + ".");
        }
        leftIndex = Math.round((leftPinValue - tickStart) / tickInterval);
        rightIndex = Math.round((rightPinValue - tickStart) / tickInterval);
        invalidate();
        notifyListener();
    }

    private int tickCount() {
        return (int) Math.floor((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String pinValue(int index) {
        return formatValue(tickStart + index * tickInterval);
    }

    /** Whole values are written without a fraction ("17", not "17.0"). */
    private static String formatValue(float value) {
        if (value == Math.rint(value)) {
            return Long.toString((long) value);
        }
        return Float.toString(value);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, pinValue(leftIndex), pinValue(rightIndex));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOfIndex(int index) {
        int last = Math.max(1, tickCount() - 1);
        return barLeft() + (barRight() - barLeft()) * index / last;
    }

    private int indexAtX(float x) {
        int last = tickCount() - 1;
        float fraction = (x - barLeft()) / Math.max(1f, barRight() - barLeft());
        return Math.max(0, Math.min(last, Math.round(fraction * last)));
    }

    private float barY() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = valuePaint.getFontMetrics();
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + (metrics.descent - metrics.ascent) + valueGap + 2 * thumbRadius);
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + 8 * thumbRadius);
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        float leftX = xOfIndex(leftIndex);
        float rightX = xOfIndex(rightIndex);
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        canvas.drawLine(leftX, y, rightX, y, linePaint);
        canvas.drawCircle(leftX, y, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, y, thumbRadius, thumbPaint);
        float textY = y - thumbRadius - valueGap - valuePaint.descent();
        canvas.drawText(pinValue(leftIndex), leftX, textY, valuePaint);
        if (rightIndex != leftIndex) {
            canvas.drawText(pinValue(rightIndex), rightX, textY, valuePaint);
        }
    }

    /** A touch takes the nearer thumb, which then follows the finger from tick to tick without passing the other one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(event.getX() - xOfIndex(leftIndex));
                float toRight = Math.abs(event.getX() - xOfIndex(rightIndex));
                boolean rightIsNearer = toRight < toLeft || (toRight == toLeft && event.getX() > xOfIndex(rightIndex));
                draggedThumb = rightIsNearer ? 1 : 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveDraggedThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveDraggedThumb(event.getX());
                draggedThumb = -1;
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                draggedThumb = -1;
                return true;
            default:
                return true;
        }
    }

    private void moveDraggedThumb(float x) {
        if (draggedThumb < 0) {
            return;
        }
        int index = indexAtX(x);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        if (draggedThumb == 0) {
            newLeft = Math.min(index, rightIndex);
        } else {
            newRight = Math.max(index, leftIndex);
        }
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            invalidate();
            notifyListener();
        }
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }
}
