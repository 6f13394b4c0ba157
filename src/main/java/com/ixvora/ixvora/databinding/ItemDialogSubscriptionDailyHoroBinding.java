/*
 * Binds the item_dialog_subscription_daily_horo layout: a FrameLayout root holding two ButtonPlus
 * views, found by the ids btnCancel and btnConfirm. inflate creates the tree and hands it to bind.
 * bind looks up both views and throws naming the first missing id; otherwise it returns an
 * instance whose two fields stay fixed.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class ItemDialogSubscriptionDailyHoroBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonPlus btnCancel;

    @NonNull
    public final ButtonPlus btnConfirm;

    /**
     * Only bind creates instances, and only once both buttons have been found.
     */
    private ItemDialogSubscriptionDailyHoroBinding(@NonNull FrameLayout rootView, @NonNull ButtonPlus btnCancel,
            @NonNull ButtonPlus btnConfirm) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogSubscriptionDailyHoroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogSubscriptionDailyHoroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_subscription_daily_horo, parent, false);
        // attachToParent true requires a non-null parent, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogSubscriptionDailyHoroBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // If btnCancel is missing, btnConfirm is never looked up and the error names
            // btnCancel.
            id = R.id.btnCancel;
            ButtonPlus btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            ButtonPlus btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root passed to bind must be a FrameLayout, or this cast throws a
            // ClassCastException.
            return new ItemDialogSubscriptionDailyHoroBinding((FrameLayout) rootView, btnCancel, btnConfirm);
        }
        // When control arrives through a break, id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
