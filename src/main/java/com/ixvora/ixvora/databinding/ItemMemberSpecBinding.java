/*
 * Wraps the item_member_spec layout in a typed holder: a LinearLayout root with an image view,
 * ivImg, and a CustomTextView, tvText. inflate builds the tree and hands it to bind. bind looks up
 * both children by id and either returns the holder or throws a NullPointerException naming the
 * missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemMemberSpecBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final CustomTextView tvText;

    private ItemMemberSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull CustomTextView tvText) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberSpecBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberSpecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the value returned is the item root rather than
        // parent; the later addView attaches it only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_member_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberSpecBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ivImg;
            // ivImg is checked before tvText, so when both are absent the message reports ivImg's
            // id.
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tvText;
            CustomTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Requires a LinearLayout root; a root of another type throws ClassCastException here.
            return new ItemMemberSpecBinding((LinearLayout) rootView, ivImg, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
