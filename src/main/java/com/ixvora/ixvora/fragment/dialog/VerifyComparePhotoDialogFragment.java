/*
 * Shows a pose sticker next to a photo that the host supplies after the dialog is created. The
 * sticker id travels in the arguments. The bitmap and its encoded string are plain fields set
 * through setPhoto and setPhotoEncode. showPhoto copies them to the view whenever both view and
 * data exist, whichever arrives last. OK does nothing until an encoded photo is present; then it
 * notifies the host and dismisses. Cancel notifies the host without dismissing, so the host can
 * hand a new photo into the same dialog.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogVerifyComparePhotoBinding;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.util.ImageUtils;

/**
 * Puts the photo just taken next to the pose it must copy. OK sends it (the host reads the pose id
 * and the encoded photo back from this dialog by tag); cancel takes another photo, which the host
 * hands in again through setPhoto/setPhotoEncode. OK stays disabled until a photo is there.
 */
public class VerifyComparePhotoDialogFragment extends DialogFragment {

    private static final String KEY_STICKER_ID = "key_sticker_id";

    /**
     * An Integer, so that "no pose" is null and stays distinct from id 0.
     */
    private Integer stickerId;
    /**
     * Neither the bitmap nor the encoded string is kept in the arguments or saved state, so after
     * recreation both are null until the host sets them again.
     */
    private Bitmap photo;
    private String photoEncode;

    private ItemDialogVerifyComparePhotoBinding binding;

    public interface VerifyComparePhotoDialogListener {
        void onVerifySendPhotoOKClick();

        void onVerifySendPhotoCancelClick();
    }

    public static VerifyComparePhotoDialogFragment newInstance(Integer stickerId) {
        VerifyComparePhotoDialogFragment fragment = new VerifyComparePhotoDialogFragment();
        Bundle args = new Bundle();
        // A null id is left out of the bundle instead of being stored; onCreate checks containsKey
        // and restores it as null.
        if (stickerId != null) args.putInt(KEY_STICKER_ID, stickerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_STICKER_ID)) {
            stickerId = args.getInt(KEY_STICKER_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogVerifyComparePhotoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: if stickerId is null or StickerManager returns no URL for it, sticker_error is
        // shown directly; otherwise the URL is loaded, with sticker_error passed along to
        // ImageUtils.
        String poseUrl = stickerId == null ? null : StickerManager.getInstance().getStickerUrl(stickerId);
        if (poseUrl != null) {
            ImageUtils.loadImage(getContext(), binding.ivSticker, poseUrl, R.drawable.sticker_error);
        } else {
            binding.ivSticker.setImageResource(R.drawable.sticker_error);
        }
        // Applies a photo or encoding the host set before the view existed, and sets OK's enabled
        // state for the first time.
        showPhoto();

        binding.buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second guard besides the disabled button: a tap without an encoded photo
                // neither notifies the host nor closes the dialog.
                if (photoEncode == null) return;
                VerifyComparePhotoDialogListener listener = getDialogListener();
                if (listener != null) listener.onVerifySendPhotoOKClick();
                // Dismissed only after the callback, so while handling it the host can still read
                // getPoseStickerId and getPhotoEncode from this instance.
                dismissAllowingStateLoss();
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open; the host retakes the photo and feeds it back through the
                // setters, which refresh the view.
                VerifyComparePhotoDialogListener listener = getDialogListener();
                if (listener != null) listener.onVerifySendPhotoCancelClick();
            }
        });
    }

    private void showPhoto() {
        // The setters may run before onCreateView or after onDestroyView, when there is no view to
        // update; the values wait in the fields.
        if (binding == null) return;
        // A null photo keeps the image already shown, while OK's enabled state always follows
        // photoEncode. A bitmap without an encoding can therefore be visible yet not sendable.
        if (photo != null) {
            binding.ivPhoto.setImageBitmap(photo);
        }
        binding.buttonOK.setEnabled(photoEncode != null);
    }

    /**
     * May come before the view exists; the photo is then shown in onViewCreated.
     */
    public void setPhoto(Bitmap photo) {
        this.photo = photo;
        showPhoto();
    }

    /**
     * Passing null disables OK again if the view exists.
     */
    public void setPhotoEncode(String photoEncode) {
        this.photoEncode = photoEncode;
        showPhoto();
    }

    /**
     * The id given at creation, or null if none was given.
     */
    public Integer getPoseStickerId() {
        return stickerId;
    }

    public String getPhotoEncode() {
        return photoEncode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * VerifyComparePhotoDialogListener.
     */
    private VerifyComparePhotoDialogListener getDialogListener() {
        VerifyComparePhotoDialogListener listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (VerifyComparePhotoDialogListener) parentFragment;
            } else {
                listener = (VerifyComparePhotoDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * Carries only the sticker id; the photo and its encoding are still set on the built dialog.
     */
    public static class Builder {
        private Integer stickerId;

        public Builder setStickerId(Integer stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public VerifyComparePhotoDialogFragment build() {
            return VerifyComparePhotoDialogFragment.newInstance(stickerId);
        }
    }
}
