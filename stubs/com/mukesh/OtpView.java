// Stand-in for OtpView (com.mukesh): an EditText for a code of N digits (its "itemCount" attribute, 4 if unset), drawn as N boxes with one digit each and the next box to fill highlighted.
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    private static final int DEFAULT_ITEM_COUNT = 4;
    private static final float ITEM_SIZE_DP = 48f;
    private static final float ITEM_SPACING_DP = 8f;
    private static final float ITEM_RADIUS_DP = 6f;
    private static final float LINE_WIDTH_DP = 2f;

    private final int itemCount;
    private final float itemSize;
    private final float itemSpacing;
    private final float itemRadius;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int count = DEFAULT_ITEM_COUNT;
        // Only itemCount is read from the layout, matched by name in any namespace; the library's
        // other styling attributes, such as item width, radius and line colour, are ignored, so
        // the fixed dp sizes above always apply.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("itemCount".equals(attrs.getAttributeName(i))) {
                count = attrs.getAttributeIntValue(i, DEFAULT_ITEM_COUNT);
            }
        }
        itemCount = count;
        float density = getResources().getDisplayMetrics().density;
        itemSize = ITEM_SIZE_DP * density;
        itemSpacing = ITEM_SPACING_DP * density;
        itemRadius = ITEM_RADIUS_DP * density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(LINE_WIDTH_DP * density);
        digitPaint.setTextAlign(Paint.Align.CENTER);

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        setMaxLines(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + itemCount * itemSize + (itemCount - 1) * itemSpacing);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + itemSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** The boxes, centred; each holds the digit typed at its place; the box to be filled next is drawn in the highlight colour. */
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        float contentWidth = itemCount * itemSize + (itemCount - 1) * itemSpacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemSize) / 2f;
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTextSize(getTextSize());
        float baselineShift = (digitPaint.descent() + digitPaint.ascent()) / 2f;
        for (int i = 0; i < itemCount; i++) {
            float boxLeft = left + i * (itemSize + itemSpacing);
            box.set(boxLeft, top, boxLeft + itemSize, top + itemSize);
            boolean next = isFocused() && i == text.length();
            boxPaint.setColor(next ? getHighlightColor() | 0xFF000000 : getCurrentHintTextColor());
            canvas.drawRoundRect(box, itemRadius, itemRadius, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, box.centerX(), box.centerY() - baselineShift, digitPaint);
            }
        }
    }
}
