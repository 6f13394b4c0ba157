package com.ixvora.ixvora.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvora.ixvora.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A TextView in the app font (assets/fonts/, named by R.string.font_text and font_bold). Bold
 * text styles get the bold face.
 */
public class CustomTextView extends AppCompatTextView {

    private static final Map<String, Typeface> TYPEFACE_CACHE = new HashMap<>();

    public CustomTextView(Context context) {
        super(context);
        applyAppFont(this.getTypeface());
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont(this.getTypeface());
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont(this.getTypeface());
    }

    private void applyAppFont(Typeface current) {
        if (isInEditMode()) {
            return;
        }
        boolean bold = current != null && current.isBold();
        Typeface typeface = getAppTypeface(getContext(), bold);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * The app font, loaded once per file. Null when the font file is missing, so the system font
     * stays.
     */
    static Typeface getAppTypeface(Context context, boolean bold) {
        String fontName = context.getString(bold ? R.string.font_bold : R.string.font_text);
        synchronized (TYPEFACE_CACHE) {
            if (TYPEFACE_CACHE.containsKey(fontName)) {
                return TYPEFACE_CACHE.get(fontName);
            }
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                typeface = null;
            }
            TYPEFACE_CACHE.put(fontName, typeface);
            return typeface;
        }
    }
}
