/*
 * Holds references to the root and six child views of the item_dialog_select_image layout: three
 * ConstraintLayout containers and three ImageViews. Both inflate methods end in bind, which finds
 * each view by id in a fixed order and throws at the first missing one. When all are found, bind
 * passes them to the private constructor. Instances therefore always have every field set, and the
 * references never change.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ItemDialogSelectImageBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts it to LinearLayout and getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout btnCamera;

    @NonNull
    public final ConstraintLayout btnFacebook;

    @NonNull
    public final ConstraintLayout btnStorage;

    @NonNull
    public final ImageView cameraImageView;

    @NonNull
    public final ImageView facebookIconImageView;

    @NonNull
    public final ImageView galleryImageView;

    /**
     * Called only from bind, after all six lookups have succeeded.
     */
    private ItemDialogSelectImageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnCamera,
            @NonNull ConstraintLayout btnFacebook, @NonNull ConstraintLayout btnStorage,
            @NonNull ImageView cameraImageView, @NonNull ImageView facebookIconImageView,
            @NonNull ImageView galleryImageView) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnFacebook = btnFacebook;
        this.btnStorage = btnStorage;
        this.cameraImageView = cameraImageView;
        this.facebookIconImageView = facebookIconImageView;
        this.galleryImageView = galleryImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the caller must
     * place getRoot into a view hierarchy.
     */
    @NonNull
    public static ItemDialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, because the root is added explicitly below; the
        // parent still lets the inflater derive layout params.
        View root = inflater.inflate(R.layout.item_dialog_select_image, parent, false);
        // A true flag with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogSelectImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The three containers are looked up before the three image views. If btnCamera and
            // galleryImageView were both absent, the error would name btnCamera, because the
            // search ends at the first failure.
            id = R.id.btnCamera;
            ConstraintLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnFacebook;
            ConstraintLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
            if (btnFacebook == null) {
                break missingId;
            }

            id = R.id.btnStorage;
            ConstraintLayout btnStorage = ViewBindings.findChildViewById(rootView, id);
            if (btnStorage == null) {
                break missingId;
            }

            id = R.id.cameraImageView;
            ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
            if (cameraImageView == null) {
                break missingId;
            }

            id = R.id.facebookIconImageView;
            ImageView facebookIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (facebookIconImageView == null) {
                break missingId;
            }

            id = R.id.galleryImageView;
            ImageView galleryImageView = ViewBindings.findChildViewById(rootView, id);
            if (galleryImageView == null) {
                break missingId;
            }

            // If the view passed to bind does not have a LinearLayout root, this cast throws a
            // ClassCastException even when every child was found.
            return new ItemDialogSelectImageBinding((LinearLayout) rootView, btnCamera, btnFacebook, btnStorage,
                    cameraImageView, facebookIconImageView, galleryImageView);
        }
        // The message then reads, for example, "Missing required view with ID:
        // com.ixvora.ixvora:id/btnStorage".
        String missingId = rootView.getResources().getResourceName(id);
        // Reachable only through a break in the block above, with id still set to the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
