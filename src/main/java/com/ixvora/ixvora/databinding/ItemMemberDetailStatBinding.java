/*
 * Turns the item_member_detail_stat layout into a typed holder for its LinearLayout root and six
 * child views, so callers can reach those views without their own id lookups. Both inflate methods
 * create the view tree and pass it to bind. bind finds each child by id in a fixed order. It then
 * either builds the holder or throws, naming the first id it could not find. Every reference is
 * final, so one holder stays tied to the one view tree it was built from.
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

public final class ItemMemberDetailStatBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the LinearLayout type instead
     * of plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout boxLock;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final CustomTextView tvDescription;

    @NonNull
    public final CustomTextView tvDetailLock;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so bind is the only place an instance is created, and bind passes only views it has
     * already checked for null.
     */
    private ItemMemberDetailStatBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boxLock, @NonNull ImageView ivIcon, @NonNull ImageView ivLock,
            @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvDetailLock,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.boxLock = boxLock;
        this.ivIcon = ivIcon;
        this.ivLock = ivLock;
        this.tvDescription = tvDescription;
        this.tvDetailLock = tvDetailLock;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the layout attributes on the item's
     * root are not turned into layout params until the caller adds the view to a container.
     */
    @NonNull
    public static ItemMemberDetailStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberDetailStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // that parent while still returning the inflated root, which bind needs; attaching with
        // true would return the parent instead. When attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_member_detail_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberDetailStatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.boxLock;
            // The lookups run in a fixed order, so a tree missing both boxLock and tvTitle is
            // reported as missing boxLock, the first one checked.
            LinearLayout boxLock = ViewBindings.findChildViewById(rootView, id);
            if (boxLock == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDetailLock;
            CustomTextView tvDetailLock = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailLock == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails here with a
            // ClassCastException instead of the missing-view message.
            return new ItemMemberDetailStatBinding((LinearLayout) rootView, boxLock, ivIcon,
                    ivLock, tvDescription, tvDetailLock, tvTitle);
        }
        // getResourceName gives the full "package:type/entry" form of the id, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
