/*
 * Gives typed access to the item_message_receiver layout: a LinearLayout root and seven children
 * covering message text, time, sticker, photo and a progress bar. inflate creates the tree and
 * always sends it through bind. bind resolves each child by id and stops at the first one that is
 * absent, throwing a NullPointerException with that id's resource name. Otherwise it builds a
 * holder of final references. Callers fill in the public fields and attach the view returned by
 * getRoot.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemMessageReceiverBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, which is also the type bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id under the root like every other field here; bind rejects the tree if the view is
     * absent.
     */
    @NonNull
    public final CardView cardViewPhoto;

    @NonNull
    public final ImageView ivDisplayPhoto;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final ProgressBar progressBarPhoto;

    @NonNull
    public final CustomTextView tvMsg;

    @NonNull
    public final CustomTextView tvTime;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private ItemMessageReceiverBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardViewPhoto, @NonNull ImageView ivDisplayPhoto,
            @NonNull ImageView ivPhoto, @NonNull ImageView ivSticker,
            @NonNull ProgressBar progressBarPhoto, @NonNull CustomTextView tvMsg,
            @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.cardViewPhoto = cardViewPhoto;
        this.ivDisplayPhoto = ivDisplayPhoto;
        this.ivPhoto = ivPhoto;
        this.ivSticker = ivSticker;
        this.progressBarPhoto = progressBarPhoto;
        this.tvMsg = tvMsg;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout attributes on the root are not turned into layout params
        // until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated root that bind
        // needs; attaching afterwards with addView requires a non-null parent.
        View root = inflater.inflate(R.layout.item_message_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageReceiverBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves it holding the id that was just not
            // found; for example, a tree with cardViewPhoto but no ivDisplayPhoto exits with id =
            // R.id.ivDisplayPhoto.
            id = R.id.cardViewPhoto;
            CardView cardViewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPhoto == null) {
                break missingId;
            }

            id = R.id.ivDisplayPhoto;
            ImageView ivDisplayPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivDisplayPhoto == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivSticker;
            ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivSticker == null) {
                break missingId;
            }

            id = R.id.progressBarPhoto;
            ProgressBar progressBarPhoto = ViewBindings.findChildViewById(rootView, id);
            if (progressBarPhoto == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            CustomTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTime;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast succeeds only for a LinearLayout root; any other type raises
            // ClassCastException, not the missing-view message.
            return new ItemMessageReceiverBinding((LinearLayout) rootView, cardViewPhoto,
                    ivDisplayPhoto, ivPhoto, ivSticker, progressBarPhoto, tvMsg, tvTime);
        }
        // Converts the numeric id to its "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
