/*
 * Holds typed references to the root and seven descendants of the item_dialog_upload_main_photo
 * layout, including a ConstraintLayout Guideline and an AppCompatImageView. Both inflate methods
 * lead into bind, which searches for each id in a set order and throws at the first one not found.
 * Otherwise it hands every view to the private constructor. The stored references are final, so
 * one instance always points at the same tree. Several ids, such as INCalertOK, displaynameText2
 * and guidelinePhoto_primary, are the same as in ItemDialogUploadSecondaryPhotoBinding;
 * bg_upload_main and box_dialog_main are not.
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

public final class ItemDialogUploadMainPhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonPlus INCalertOK;

    @NonNull
    public final RelativeLayout bgUploadMain;

    @NonNull
    public final LinearLayout boxDialogMain;

    @NonNull
    public final CustomTextView displaynameText2;

    /**
     * A Guideline is looked up like any other view, so it must exist in the layout under this id
     * or bind fails.
     */
    @NonNull
    public final Guideline guidelinePhotoPrimary;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final AppCompatImageView primaryPictureRule;

    /**
     * Called only by bind, after all seven lookups have returned non-null views.
     */
    private ItemDialogUploadMainPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ButtonPlus INCalertOK,
            @NonNull RelativeLayout bgUploadMain, @NonNull LinearLayout boxDialogMain,
            @NonNull CustomTextView displaynameText2, @NonNull Guideline guidelinePhotoPrimary,
            @NonNull ImageView imageView2, @NonNull AppCompatImageView primaryPictureRule) {
        this.rootView = rootView;
        this.INCalertOK = INCalertOK;
        this.bgUploadMain = bgUploadMain;
        this.boxDialogMain = boxDialogMain;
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
     * No parent and no attaching, so the caller adds getRoot to its own container.
     */
    @NonNull
    public static ItemDialogUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogUploadMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only shapes the layout params. The explicit addView below does the attaching
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_dialog_upload_main_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogUploadMainPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // INCalertOK is checked first, so if it and any later view are absent, the error names
            // only INCalertOK.
            id = R.id.INCalertOK;
            ButtonPlus INCalertOK = ViewBindings.findChildViewById(rootView, id);
            if (INCalertOK == null) {
                break missingId;
            }

            // The field names drop the underscores: bgUploadMain is found through bg_upload_main,
            // and guidelinePhotoPrimary below through guidelinePhoto_primary.
            id = R.id.bg_upload_main;
            RelativeLayout bgUploadMain = ViewBindings.findChildViewById(rootView, id);
            if (bgUploadMain == null) {
                break missingId;
            }

            id = R.id.box_dialog_main;
            LinearLayout boxDialogMain = ViewBindings.findChildViewById(rootView, id);
            if (boxDialogMain == null) {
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

            id = R.id.primaryPicture_rule;
            AppCompatImageView primaryPictureRule = ViewBindings.findChildViewById(rootView, id);
            if (primaryPictureRule == null) {
                break missingId;
            }

            // Casts the bound view to RelativeLayout; a root of any other class throws a
            // ClassCastException even after all children were found.
            return new ItemDialogUploadMainPhotoBinding((RelativeLayout) rootView, INCalertOK, bgUploadMain,
                    boxDialogMain, displaynameText2, guidelinePhotoPrimary, imageView2, primaryPictureRule);
        }
        // The name comes from the resource table in its underscored form rather than the field
        // name, for example "com.ixvora.ixvora:id/box_dialog_main".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
