/*
 * Gives typed access to the item_dialog_stat layout: a RelativeLayout root, one ImageView and two
 * CustomTextView children. Either inflate overload builds the tree and passes it to bind. bind
 * checks that all three ids are found under the root and throws at the first missing one.
 * Otherwise it creates the instance through the private constructor, which sets each field once.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogStatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final CustomTextView tvDescription;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Reached only from bind, once ivImg, tvDescription and tvTitle have all been found.
     */
    private ItemDialogStatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
            @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree; the caller has to add getRoot to a container.
     */
    @NonNull
    public static ItemDialogStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Giving parent while passing false means the layout params come from the parent's type,
        // but attaching happens only through the explicit addView call.
        View root = inflater.inflate(R.layout.item_dialog_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogStatBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup order decides the error: with ivImg and tvTitle both missing, the message
            // names ivImg.
            id = R.id.ivImg;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with a ClassCastException.
            return new ItemDialogStatBinding((RelativeLayout) rootView, ivImg, tvDescription, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
