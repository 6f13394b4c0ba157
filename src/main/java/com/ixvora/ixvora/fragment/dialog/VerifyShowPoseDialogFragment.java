/*
 * Shows one pose sticker, chosen by the id given to newInstance or to the Builder, and passes the
 * user's answer on to the host. The id travels in the argument bundle, so it survives recreation
 * without separate saved state. onViewCreated turns the id into an image through StickerManager.
 * Both buttons resolve the host with getDialogListener, call it, then dismiss.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogVerifyShowPoseBinding;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.util.ImageUtils;

/**
 * Shows the member who was asked to verify the pose they must copy. OK goes on to the camera with
 * that pose; cancel answers "not ready". The host reads the pose id back from this dialog by tag,
 * so it is told before the dialog is dismissed.
 */
public class VerifyShowPoseDialogFragment extends DialogFragment {

    /**
     * Argument key for the pose sticker id.
     */
    private static final String KEY_STICKER_ID = "key_sticker_id";

    /**
     * Null when newInstance got null, because no argument is written in that case.
     */
    private Integer stickerId;
    private ItemDialogVerifyShowPoseBinding binding;

    public interface VerifyShowPoseDialogListener {
        void onVerifyShowPoseOKClick(Integer stickerPoseId);

        void onVerifyShowPoseCancelClick();
    }

    public static VerifyShowPoseDialogFragment newInstance(Integer stickerId) {
        VerifyShowPoseDialogFragment fragment = new VerifyShowPoseDialogFragment();
        Bundle args = new Bundle();
        // A null id is left out of the bundle rather than stored, so containsKey in onCreate can
        // tell the two cases apart.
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
            // getInt is read only after containsKey, since a missing key would read as 0.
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
        binding = ItemDialogVerifyShowPoseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an id, or when StickerManager returns no URL for it, the error drawable is shown
        // instead.
        String poseUrl = stickerId == null ? null : StickerManager.getInstance().getStickerUrl(stickerId);
        if (poseUrl != null) {
            ImageUtils.loadImage(getContext(), binding.poseSticker, poseUrl, R.drawable.sticker_error);
        } else {
            binding.poseSticker.setImageResource(R.drawable.sticker_error);
        }

        binding.buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyShowPoseDialogListener listener = getDialogListener();
                // The id passed to the host may be null.
                if (listener != null) listener.onVerifyShowPoseOKClick(stickerId);
                // Allowing state loss keeps a click after the host saved its state from throwing.
                dismissAllowingStateLoss();
            }
        });
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyShowPoseDialogListener listener = getDialogListener();
                // Cancel reports nothing but the click; the host can still read the id through
                // getPoseStickerId.
                if (listener != null) listener.onVerifyShowPoseCancelClick();
                dismissAllowingStateLoss();
            }
        });
    }

    public Integer getPoseStickerId() {
        return stickerId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * VerifyShowPoseDialogListener.
     */
    private VerifyShowPoseDialogListener getDialogListener() {
        VerifyShowPoseDialogListener listener;
        // A parent fragment that does not implement the interface gives null, even when the
        // activity does implement it.
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (VerifyShowPoseDialogListener) parentFragment;
            } else {
                listener = (VerifyShowPoseDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * build goes through newInstance, so the same argument rules apply; if no id was set, the
     * dialog has none.
     */
    public static class Builder {
        private Integer stickerId;

        public Builder setStickerId(Integer stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public VerifyShowPoseDialogFragment build() {
            return VerifyShowPoseDialogFragment.newInstance(stickerId);
        }
    }
}
