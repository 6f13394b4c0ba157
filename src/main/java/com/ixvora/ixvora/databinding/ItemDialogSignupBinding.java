/*
 * Binds the item_dialog_signup layout, whose root is a RelativeLayout, to two children: a CardView
 * and a FrameLayout. inflate builds the tree and hands it to bind. bind requires both ids to be
 * present and throws otherwise, then stores both views in a new instance whose fields stay fixed.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ItemDialogSignupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView boxAlert;

    @NonNull
    public final FrameLayout signUpContainer;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private ItemDialogSignupBinding(@NonNull RelativeLayout rootView, @NonNull CardView boxAlert,
            @NonNull FrameLayout signUpContainer) {
        this.rootView = rootView;
        this.boxAlert = boxAlert;
        this.signUpContainer = signUpContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Adding the root to it happens below when
        // attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dialog_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogSignupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // boxAlert is checked before signUpContainer, so when both are missing the message
            // names boxAlert.
            id = R.id.boxAlert;
            CardView boxAlert = ViewBindings.findChildViewById(rootView, id);
            if (boxAlert == null) {
                break missingId;
            }

            id = R.id.signUpContainer;
            FrameLayout signUpContainer = ViewBindings.findChildViewById(rootView, id);
            if (signUpContainer == null) {
                break missingId;
            }

            // The bound root must be a RelativeLayout; any other class throws a ClassCastException
            // here.
            return new ItemDialogSignupBinding((RelativeLayout) rootView, boxAlert, signUpContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
