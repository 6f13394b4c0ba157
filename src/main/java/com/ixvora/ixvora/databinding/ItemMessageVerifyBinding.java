/*
 * Wraps the item_message_verify layout in a holder for its FrameLayout root and eight children:
 * two ButtonPlus buttons, photo and sticker images, a photo container, a progress bar, and message
 * and time texts. inflate creates the tree and always passes it to bind. bind resolves the
 * children by id in a fixed order and either builds the holder or throws a NullPointerException
 * naming the first id it could not find. The holder's references are final and point into that
 * single view tree.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemMessageVerifyBinding implements ViewBinding {
    /**
     * The root here is a FrameLayout, and getRoot returns it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonPlus button;

    @NonNull
    public final ButtonPlus buttonCancel;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivSticker;

    /**
     * Looked up by id like the other children; bind requires it to be present even though it is
     * itself a LinearLayout container.
     */
    @NonNull
    public final LinearLayout photoContainer;

    @NonNull
    public final ProgressBar progressBarPhoto;

    @NonNull
    public final CustomTextView tvMsg;

    @NonNull
    public final CustomTextView tvTime;

    /**
     * Private; bind is the only caller, and it supplies only non-null views.
     */
    private ItemMessageVerifyBinding(@NonNull FrameLayout rootView, @NonNull ButtonPlus button,
            @NonNull ButtonPlus buttonCancel, @NonNull ImageView ivPhoto,
            @NonNull ImageView ivSticker, @NonNull LinearLayout photoContainer,
            @NonNull ProgressBar progressBarPhoto, @NonNull CustomTextView tvMsg,
            @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.button = button;
        this.buttonCancel = buttonCancel;
        this.ivPhoto = ivPhoto;
        this.ivSticker = ivSticker;
        this.photoContainer = photoContainer;
        this.progressBarPhoto = progressBarPhoto;
        this.tvMsg = tvMsg;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root and supply layout
        // params for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the FrameLayout root that bind needs; when
        // attachToParent is true, the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Lookups run from button to tvTime. If both buttonCancel and tvMsg are missing, id
            // still holds R.id.buttonCancel at the break, so that is the name reported.
            id = R.id.button;
            ButtonPlus button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            ButtonPlus buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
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

            id = R.id.photoContainer;
            LinearLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
            if (photoContainer == null) {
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

            // The cast needs a FrameLayout root; any other root type throws ClassCastException
            // instead of the missing-view error.
            return new ItemMessageVerifyBinding((FrameLayout) rootView, button, buttonCancel,
                    ivPhoto, ivSticker, photoContainer, progressBarPhoto, tvMsg, tvTime);
        }
        // Maps id to its "package:type/entry" name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
