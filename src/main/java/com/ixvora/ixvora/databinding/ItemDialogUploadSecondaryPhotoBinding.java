/*
 * Wraps an inflated item_dialog_upload_secondary_photo tree, a RelativeLayout root with seven
 * required descendants, and exposes them as public final fields. Both inflate overloads end in
 * bind, which looks up each id in declaration order and stops with an exception at the first one
 * missing. Otherwise it builds the instance through the private constructor. The class has the
 * same structure as ItemDialogUploadMainPhotoBinding and reuses the ids INCalertOK,
 * displaynameText2, guidelinePhoto_primary, imageView2 and primaryPicture_rule; only
 * bg_upload_secondary and box_dialog_secondary differ.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogUploadSecondaryPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonPlus INCalertOK;

    @NonNull
    public final RelativeLayout bgUploadSecondary;

    @NonNull
    public final LinearLayout boxDialogSecondary;

    @NonNull
    public final CustomTextView displaynameText2;

    /**
     * Although this binds the secondary layout, the field is named guidelinePhotoPrimary because
     * it is bound from the guidelinePhoto_primary id.
     */
    @NonNull
    public final Guideline guidelinePhotoPrimary;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final AppCompatImageView primaryPictureRule;

    /**
     * Only bind calls this, and only after every argument has been checked for null.
     */
    private ItemDialogUploadSecondaryPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ButtonPlus INCalertOK,
            @NonNull RelativeLayout bgUploadSecondary, @NonNull LinearLayout boxDialogSecondary,
            @NonNull CustomTextView displaynameText2, @NonNull Guideline guidelinePhotoPrimary,
            @NonNull ImageView imageView2, @NonNull AppCompatImageView primaryPictureRule) {
        this.rootView = rootView;
        this.INCalertOK = INCalertOK;
        this.bgUploadSecondary = bgUploadSecondary;
        this.boxDialogSecondary = boxDialogSecondary;
        this.displaynameText2 = displaynameText2;
        this.guidelinePhotoPrimary = guidelinePhotoPrimary;
        this.imageView2 = imageView2;
        this.primaryPictureRule = primaryPictureRule;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached tree; adding getRoot to a container is left to the caller.
     */
    @NonNull
    public static ItemDialogUploadSecondaryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogUploadSecondaryPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false makes layout params for that parent without attaching
        // the root; attaching waits for addView below.
        View root = inflater.inflate(R.layout.item_dialog_upload_secondary_photo, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogUploadSecondaryPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.INCalertOK;
            ButtonPlus INCalertOK = ViewBindings.findChildViewById(rootView, id);
            if (INCalertOK == null) {
                break missingId;
            }

            // The two upload bindings look for different background and box ids, so a layout that
            // has bg_upload_main instead of this id fails here.
            id = R.id.bg_upload_secondary;
            RelativeLayout bgUploadSecondary = ViewBindings.findChildViewById(rootView, id);
            if (bgUploadSecondary == null) {
                break missingId;
            }

            id = R.id.box_dialog_secondary;
            LinearLayout boxDialogSecondary = ViewBindings.findChildViewById(rootView, id);
            if (boxDialogSecondary == null) {
                break missingId;
            }

            id = R.id.displaynameText2;
            CustomTextView displaynameText2 = ViewBindings.findChildViewById(rootView, id);
            if (displaynameText2 == null) {
                break missingId;
            }

            id = R.id.guidelinePhoto_primary;
            Guideline guidelinePhotoPrimary = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePhotoPrimary == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all seven views were found.
            id = R.id.primaryPicture_rule;
            AppCompatImageView primaryPictureRule = ViewBindings.findChildViewById(rootView, id);
            if (primaryPictureRule == null) {
                break missingId;
            }

            // The view given to bind must have a RelativeLayout root, or this cast throws a
            // ClassCastException.
            return new ItemDialogUploadSecondaryPhotoBinding((RelativeLayout) rootView, INCalertOK, bgUploadSecondary,
                    boxDialogSecondary, displaynameText2, guidelinePhotoPrimary, imageView2, primaryPictureRule);
        }
        // For example "com.ixvora.ixvora:id/bg_upload_secondary", the underscored resource name
        // rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
