/*
 * Holds typed references to the item_message_sender layout: a LinearLayout root and nine children,
 * including a read-status box and text, a key image, photo views, a sticker, the message and its
 * time. inflate produces the tree from the layout and hands it to bind. bind checks the children
 * by id in declaration order and builds the holder only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. The fields are final, so a holder
 * cannot be pointed at different views later.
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

public final class ItemMessageSenderBinding implements ViewBinding {
    /**
     * Private, and read through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like the other public fields, bind looks this up by id beneath the root and guarantees it is
     * non-null.
     */
    @NonNull
    public final LinearLayout boxRead;

    @NonNull
    public final ImageView btnKey;

    @NonNull
    public final CardView cardViewPhoto;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final ProgressBar progressBarPhoto;

    @NonNull
    public final CustomTextView tvMsg;

    @NonNull
    public final CustomTextView tvRead;

    @NonNull
    public final CustomTextView tvTime;

    /**
     * Reached only from bind, which has already rejected any null view.
     */
    private ItemMessageSenderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boxRead, @NonNull ImageView btnKey,
            @NonNull CardView cardViewPhoto, @NonNull ImageView ivPhoto,
            @NonNull ImageView ivSticker, @NonNull ProgressBar progressBarPhoto,
            @NonNull CustomTextView tvMsg, @NonNull CustomTextView tvRead,
            @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.boxRead = boxRead;
        this.btnKey = btnKey;
        this.cardViewPhoto = cardViewPhoto;
        this.ivPhoto = ivPhoto;
        this.ivSticker = ivSticker;
        this.progressBarPhoto = progressBarPhoto;
        this.tvMsg = tvMsg;
        this.tvRead = tvRead;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the inflater returns the item root rather than parent;
        // when attachToParent is true, the root is added afterwards and parent must not be null.
        View root = inflater.inflate(R.layout.item_message_sender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageSenderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The order of these checks decides the report: a layout missing both tvRead and
            // tvTime is reported as missing tvRead, because tvRead is looked up first.
            id = R.id.boxRead;
            LinearLayout boxRead = ViewBindings.findChildViewById(rootView, id);
            if (boxRead == null) {
                break missingId;
            }

            id = R.id.btnKey;
            ImageView btnKey = ViewBindings.findChildViewById(rootView, id);
            if (btnKey == null) {
                break missingId;
            }

            id = R.id.cardViewPhoto;
            CardView cardViewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPhoto == null) {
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

            id = R.id.tvRead;
            CustomTextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tvTime;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException,
            // bypassing the missing-id message.
            return new ItemMessageSenderBinding((LinearLayout) rootView, boxRead, btnKey,
                    cardViewPhoto, ivPhoto, ivSticker, progressBarPhoto, tvMsg, tvRead, tvTime);
        }
        // Turns id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
