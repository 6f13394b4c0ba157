/*
 * Wraps the item_message_unblur layout, whose root is a ConstraintLayout, in a holder of typed
 * views: two ButtonPlus buttons, a Group, two images and three text views. The root also serves as
 * the footer field. inflate builds the tree and passes it to bind. bind looks up each child by id
 * and throws a NullPointerException naming the first absent one. Because footer is the root
 * itself, bind never searches for it, and it cannot be reported as missing.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemMessageUnblurBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout; the same object is also stored in footer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonPlus btnUnblurFreeOrCoin;

    @NonNull
    public final ButtonPlus btnUnblurLuckyDraw;

    /**
     * Always the same instance as rootView, since bind assigns both from one cast of the root.
     * Changes made through footer therefore affect the whole item view.
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * A ConstraintLayout Group: setting its visibility applies to the views it references in the
     * layout.
     */
    @NonNull
    public final Group groupUnblurLuckyDraw;

    @NonNull
    public final AppCompatImageView ivGiftBox;

    @NonNull
    public final AppCompatImageView ivTopIcon;

    @NonNull
    public final CustomTextView tvDetail;

    /**
     * Bound as a plain TextView, unlike the CustomTextView fields, so only TextView methods are
     * available through this reference.
     */
    @NonNull
    public final TextView tvTextOr;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Only bind calls this, with each looked-up view already checked for null.
     */
    private ItemMessageUnblurBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonPlus btnUnblurFreeOrCoin, @NonNull ButtonPlus btnUnblurLuckyDraw,
            @NonNull ConstraintLayout footer, @NonNull Group groupUnblurLuckyDraw,
            @NonNull AppCompatImageView ivGiftBox, @NonNull AppCompatImageView ivTopIcon,
            @NonNull CustomTextView tvDetail, @NonNull TextView tvTextOr,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnUnblurFreeOrCoin = btnUnblurFreeOrCoin;
        this.btnUnblurLuckyDraw = btnUnblurLuckyDraw;
        this.footer = footer;
        this.groupUnblurLuckyDraw = groupUnblurLuckyDraw;
        this.ivGiftBox = ivGiftBox;
        this.ivTopIcon = ivTopIcon;
        this.tvDetail = tvDetail;
        this.tvTextOr = tvTextOr;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageUnblurBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not converted into layout params until
        // the caller attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageUnblurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the ConstraintLayout root that bind casts; addView then
        // attaches it on request and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_message_unblur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageUnblurBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break id names the view that was not
            // found; for example, a missing btnUnblurLuckyDraw leaves id =
            // R.id.btnUnblurLuckyDraw.
            id = R.id.btnUnblurFreeOrCoin;
            ButtonPlus btnUnblurFreeOrCoin = ViewBindings.findChildViewById(rootView, id);
            if (btnUnblurFreeOrCoin == null) {
                break missingId;
            }

            id = R.id.btnUnblurLuckyDraw;
            ButtonPlus btnUnblurLuckyDraw = ViewBindings.findChildViewById(rootView, id);
            if (btnUnblurLuckyDraw == null) {
                break missingId;
            }

            // footer is taken from the root itself, so it has no lookup, no null check and no
            // change to id. A root that is not a ConstraintLayout fails here with
            // ClassCastException before the remaining lookups run.
            ConstraintLayout footer = (ConstraintLayout) rootView;

            id = R.id.groupUnblurLuckyDraw;
            Group groupUnblurLuckyDraw = ViewBindings.findChildViewById(rootView, id);
            if (groupUnblurLuckyDraw == null) {
                break missingId;
            }

            id = R.id.ivGiftBox;
            AppCompatImageView ivGiftBox = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftBox == null) {
                break missingId;
            }

            id = R.id.ivTopIcon;
            AppCompatImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTopIcon == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            CustomTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvTextOr;
            TextView tvTextOr = ViewBindings.findChildViewById(rootView, id);
            if (tvTextOr == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This casts the same root again, so the rootView and footer fields end up holding one
            // reference.
            return new ItemMessageUnblurBinding((ConstraintLayout) rootView, btnUnblurFreeOrCoin,
                    btnUnblurLuckyDraw, footer, groupUnblurLuckyDraw, ivGiftBox, ivTopIcon,
                    tvDetail, tvTextOr, tvTitle);
        }
        // Builds the exception text from the full resource name of the id that broke out of the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
