/*
 * A button that switches itself to the app typeface from CustomTextView.getAppTypeface. Each
 * constructor runs applyAppFont after the superclass constructor, so a bold style set in XML picks
 * the bold variant. Layout previews in edit mode and a null typeface keep the default font.
 */
package com.ixvora.ixvora.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the app font, like CustomTextView.
 */
public class ButtonPlus extends AppCompatButton {

    public ButtonPlus(Context context) {
        super(context);
        applyAppFont();
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont();
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont();
    }

    private void applyAppFont() {
        if (isInEditMode()) {
            return;
        }
        Typeface current = getTypeface();
        boolean bold = current != null && current.isBold();
        Typeface typeface = CustomTextView.getAppTypeface(getContext(), bold);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
