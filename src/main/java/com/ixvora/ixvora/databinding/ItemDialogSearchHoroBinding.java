/*
 * Wraps one inflated item_dialog_search_horo view tree and holds direct references to its root and
 * twelve of its descendant views. Callers either build the tree with one of the two inflate
 * methods, which both end in bind, or pass an already inflated view to bind themselves. bind looks
 * up each required child in a fixed order and throws at the first one it cannot find. An instance
 * therefore exists only when every view was found, and its fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogSearchHoroBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout so getRoot can return the exact layout class; bind
     * casts the view it receives to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bgGeneral;

    @NonNull
    public final LinearLayout boxHoroSpecial;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayout btnFinance;

    @NonNull
    public final RelativeLayout btnGeneral;

    @NonNull
    public final LinearLayout btnLifestyle;

    @NonNull
    public final LinearLayout btnWork;

    @NonNull
    public final ImageView icOverall;

    @NonNull
    public final CustomTextView tvHoroGeneral1;

    @NonNull
    public final CustomTextView tvHoroGeneral2;

    @NonNull
    public final CustomTextView tvHoroSpecial;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * which is what lets every field be marked NonNull.
     */
    private ItemDialogSearchHoroBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgGeneral,
            @NonNull LinearLayout boxHoroSpecial, @NonNull ImageView btnClose, @NonNull LinearLayout btnFinance,
            @NonNull RelativeLayout btnGeneral, @NonNull LinearLayout btnLifestyle, @NonNull LinearLayout btnWork,
            @NonNull ImageView icOverall, @NonNull CustomTextView tvHoroGeneral1,
            @NonNull CustomTextView tvHoroGeneral2, @NonNull CustomTextView tvHoroSpecial,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.bgGeneral = bgGeneral;
        this.boxHoroSpecial = boxHoroSpecial;
        this.btnClose = btnClose;
        this.btnFinance = btnFinance;
        this.btnGeneral = btnGeneral;
        this.btnLifestyle = btnLifestyle;
        this.btnWork = btnWork;
        this.icOverall = icOverall;
        this.tvHoroGeneral1 = tvHoroGeneral1;
        this.tvHoroGeneral2 = tvHoroGeneral2;
        this.tvHoroSpecial = tvHoroSpecial;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same view object that was given to bind, narrowed to LinearLayout; there is no
     * copy and no new lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent-specific layout params are made for
     * the root, and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static ItemDialogSearchHoroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogSearchHoroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can turn the XML root's layout attributes into
        // params that fit the parent's type. Attaching is done by the step below, which is why
        // false is passed here.
        View root = inflater.inflate(R.layout.item_dialog_search_horo, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException; when it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so a layout that lacks any
        // required id fails here too.
        return bind(root);
    }

    @NonNull
    public static ItemDialogSearchHoroBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block is the single exit for every failed lookup: a break skips the return
        // and falls through to the error code below, and id still holds the id that was not found.
        missingId: {
            // Lookups stop at the first missing view in this order, so if bgGeneral and btnClose
            // were both absent, only bgGeneral would be reported.
            id = R.id.bgGeneral;
            ImageView bgGeneral = ViewBindings.findChildViewById(rootView, id);
            if (bgGeneral == null) {
                break missingId;
            }

            id = R.id.boxHoroSpecial;
            LinearLayout boxHoroSpecial = ViewBindings.findChildViewById(rootView, id);
            if (boxHoroSpecial == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnFinance;
            LinearLayout btnFinance = ViewBindings.findChildViewById(rootView, id);
            if (btnFinance == null) {
                break missingId;
            }

            id = R.id.btnGeneral;
            // Unlike btnFinance, btnLifestyle and btnWork, this field is a RelativeLayout. The
            // view with this id must be that class or a subclass, or the assignment throws a
            // ClassCastException.
            RelativeLayout btnGeneral = ViewBindings.findChildViewById(rootView, id);
            if (btnGeneral == null) {
                break missingId;
            }

            id = R.id.btnLifestyle;
            LinearLayout btnLifestyle = ViewBindings.findChildViewById(rootView, id);
            if (btnLifestyle == null) {
                break missingId;
            }

            id = R.id.btnWork;
            LinearLayout btnWork = ViewBindings.findChildViewById(rootView, id);
            if (btnWork == null) {
                break missingId;
            }

            id = R.id.icOverall;
            ImageView icOverall = ViewBindings.findChildViewById(rootView, id);
            if (icOverall == null) {
                break missingId;
            }

            id = R.id.tvHoroGeneral1;
            CustomTextView tvHoroGeneral1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHoroGeneral1 == null) {
                break missingId;
            }

            id = R.id.tvHoroGeneral2;
            CustomTextView tvHoroGeneral2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHoroGeneral2 == null) {
                break missingId;
            }

            id = R.id.tvHoroSpecial;
            CustomTextView tvHoroSpecial = ViewBindings.findChildViewById(rootView, id);
            if (tvHoroSpecial == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast requires the bound root to
            // be a LinearLayout, and any other class throws a ClassCastException here instead of
            // the missing-view error.
            return new ItemDialogSearchHoroBinding((LinearLayout) rootView, bgGeneral, boxHoroSpecial, btnClose,
                    btnFinance, btnGeneral, btnLifestyle, btnWork, icOverall, tvHoroGeneral1, tvHoroGeneral2,
                    tvHoroSpecial, tvTitle);
        }
        // getResourceName gives the full "package:type/entry" form, for example
        // "com.ixvora.ixvora:id/btnClose".
        String missingId = rootView.getResources().getResourceName(id);
        // Control gets here only through a break above. Callers that handle a layout missing an id
        // must catch NullPointerException, since that is the type thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
