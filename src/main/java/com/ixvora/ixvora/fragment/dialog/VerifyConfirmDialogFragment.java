/*
 * A configurable confirm dialog. newInstance or the Builder packs title, description, status
 * string, button texts and an optional sticker id into the arguments. onCreate unpacks them into
 * fields, and onViewCreated shows one of the layout's two button variants. The status string is
 * never interpreted here; it only comes back through onConfirmClick, from either OK button or, in
 * the single-button variant, from cancelling the dialog. The listener is looked up at each event,
 * and a parent fragment takes precedence over the activity.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogChangeInfomationBinding;

/**
 * Confirmation step of the photo verification in a chat. The OK button hands the verification
 * status back to the host (REQ_BLOCK, RES_NOT_READY, CONFIRM_APPROVE, CONFIRM_REJECT, REQ_CANCEL,
 * RES_APPROVE); cancel only closes. Without a cancel text there is a single OK button. The pose
 * sticker id rides along so the host can read it back from the dialog it finds by tag, which is
 * why the host is told before the dialog is dismissed.
 */
public class VerifyConfirmDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESCRIPTION = "key_description";
    /**
     * Opaque string, returned unchanged to the host in onConfirmClick; null if none was given.
     */
    private static final String KEY_VERIFY_STATUS = "key_verify_status";
    private static final String KEY_OK_TEXT = "key_ok_text";
    private static final String KEY_CANCEL_TEXT = "key_cancel_text";
    private static final String KEY_STICKER_ID = "key_sticker_id";

    private String title;
    private String description;
    private String verifyStatus;
    private String btnOKText;
    private String btnCancelText;
    /**
     * An Integer, so that an absent sticker id stays null rather than 0.
     */
    private Integer stickerId;

    private ItemDialogChangeInfomationBinding binding;

    public interface VerifyConfirmDialogListener {
        void onConfirmClick(String verifyStatus);
    }

    public static VerifyConfirmDialogFragment newInstance(String title, String description, String verifyStatus,
                                                          String btnOKText, String btnCancelText, Integer stickerId) {
        VerifyConfirmDialogFragment fragment = new VerifyConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIPTION, description);
        args.putString(KEY_VERIFY_STATUS, verifyStatus);
        args.putString(KEY_OK_TEXT, btnOKText);
        args.putString(KEY_CANCEL_TEXT, btnCancelText);
        // A null id is left out of the bundle so that the containsKey check in onCreate can
        // restore it as null.
        if (stickerId != null) args.putInt(KEY_STICKER_ID, stickerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(KEY_TITLE);
            description = args.getString(KEY_DESCRIPTION);
            verifyStatus = args.getString(KEY_VERIFY_STATUS);
            btnOKText = args.getString(KEY_OK_TEXT);
            btnCancelText = args.getString(KEY_CANCEL_TEXT);
            // getInt alone would turn a missing key into 0; the containsKey check keeps it null,
            // as getPoseStickerId reports.
            stickerId = args.containsKey(KEY_STICKER_ID) ? args.getInt(KEY_STICKER_ID) : null;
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
        binding = ItemDialogChangeInfomationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvTitle.setText(title);
        binding.tvDescription.setText(description);
        // The shared layout's alert image is always hidden in this dialog.
        binding.imageAlert.setVisibility(View.GONE);

        // The cancel text alone picks the variant: null gives only btnOK, while any value, even an
        // empty string, gives btnConfirm plus btnCancel.
        boolean singleButton = btnCancelText == null;
        binding.btnOK.setVisibility(singleButton ? View.VISIBLE : View.GONE);
        binding.btnConfirm.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        binding.btnCancel.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        // Both OK buttons get the same text, whichever one is visible; with no OK text they keep
        // the layout's own labels.
        if (btnOKText != null) {
            binding.btnOK.setText(btnOKText);
            binding.btnConfirm.setText(btnOKText);
        }
        if (btnCancelText != null) {
            binding.btnCancel.setText(btnCancelText);
        }

        // One handler serves both OK buttons, so both variants report the same status.
        View.OnClickListener okClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyConfirmDialogListener listener = getDialogListener();
                if (listener != null) listener.onConfirmClick(verifyStatus);
                // Dismissal follows whether or not a host listener was found.
                dismissAllowingStateLoss();
            }
        };
        binding.btnOK.setOnClickListener(okClickListener);
        binding.btnConfirm.setOnClickListener(okClickListener);
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dismissal from code does not trigger onCancel, so this button reports nothing
                // in either variant.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The single-button dialog only informs (RES_APPROVE), so closing it any way counts as OK.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // onCancel runs when the dialog is cancelled, for example by the back key, and not on the
        // dismiss calls above, so an OK tap is never reported a second time here.
        super.onCancel(dialog);
        // In the two-button variant a cancel reports nothing, just like the cancel button.
        if (btnCancelText == null) {
            VerifyConfirmDialogListener listener = getDialogListener();
            if (listener != null) listener.onConfirmClick(verifyStatus);
        }
    }

    /**
     * Null when the dialog was built without a sticker id.
     */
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
     * VerifyConfirmDialogListener.
     */
    private VerifyConfirmDialogListener getDialogListener() {
        VerifyConfirmDialogListener listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                // A parent fragment that lacks the interface yields null without the activity
                // being tried.
                listener = (VerifyConfirmDialogListener) parentFragment;
            } else {
                listener = (VerifyConfirmDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * Unset fields stay null. Leaving out setBtnCancelText gives the single-button variant, and
     * leaving out setVerifyStatus makes onConfirmClick receive null.
     */
    public static class Builder {
        private String title;
        private String description;
        private String verifyStatus;
        private String btnOKText;
        private String btnCancelText;
        private Integer stickerId;

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescriptionText(String description) {
            this.description = description;
            return this;
        }

        public Builder setVerifyStatus(String verifyStatus) {
            this.verifyStatus = verifyStatus;
            return this;
        }

        public Builder setBtnOKText(String btnOKText) {
            this.btnOKText = btnOKText;
            return this;
        }

        public Builder setBtnCancelText(String btnCancelText) {
            this.btnCancelText = btnCancelText;
            return this;
        }

        public Builder setStickerId(Integer stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        /**
         * Each call makes a new fragment from the current field values.
         */
        public VerifyConfirmDialogFragment build() {
            return VerifyConfirmDialogFragment.newInstance(title, description, verifyStatus, btnOKText, btnCancelText, stickerId);
        }
    }
}
