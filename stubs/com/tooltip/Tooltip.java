// Stand-in for the Tooltip library (com.tooltip): a rounded balloon showing its drawable, in a PopupWindow centred above or below an anchor view, dismissed by a tap on it or, if cancelable, a touch outside.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        View anchor = builder.anchorView;
        Context context = anchor.getContext();

        TextView content = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        content.setBackground(background);
        content.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        content.setGravity(Gravity.CENTER);
        if (builder.drawableTop != 0) {
            content.setCompoundDrawablesWithIntrinsicBounds(0, builder.drawableTop, 0, 0);
        }
        content.setCompoundDrawablePadding(builder.drawablePadding);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for touches outside the popup to reach it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.cancelable);
        popupWindow.setFocusable(builder.cancelable);
        if (builder.dismissOnClick) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        // Centred on the anchor, right above it (Gravity.TOP) or right below it.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // The library also puts the balloon left or right of the anchor for START and END gravity;
        // here every gravity but TOP places it below.
        int y = builder.gravity == Gravity.TOP
                ? location[1] - content.getMeasuredHeight()
                : location[1] + anchor.getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * The library's builder also takes the text and its colour; this one has no text setter, so
     * the balloon shows only its drawable and padding.
     */
    public static final class Builder {
        private final View anchorView;
        private int backgroundColor = Color.GRAY;
        private int drawableTop;
        private int padding;
        private int drawablePadding;
        private float cornerRadius;
        private float textSize = 14f;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnClick;
        private boolean cancelable;

        public Builder(View anchorView) {
            this.anchorView = anchorView;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setDrawableTop(int drawableRes) {
            this.drawableTop = drawableRes;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setDrawablePadding(int padding) {
            this.drawablePadding = padding;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        /** The text size in sp. */
        public Builder setTextSize(float size) {
            this.textSize = size;
            return this;
        }

        /** Gravity.TOP shows the balloon above the anchor; any other value, below it. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Tooltip show() {
            return new Tooltip(this);
        }
    }
}
