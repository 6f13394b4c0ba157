/*
 * newInstance stores icon, title and message in the arguments, and onCreate copies them into
 * fields, so a recreated dialog shows the same content. onViewCreated puts them on the views, and
 * Builder only collects the same three values before calling newInstance.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogMemberSpecBinding;

/**
 * Shows one of a member's partner preferences in full: its icon, the title ("His preferred
 * age") and every accepted value. A tap anywhere closes it.
 */
public class MemberSpecDialogFragment extends DialogFragment {

    private static final String KEY_ICON = "key_icon";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_MESSAGE = "key_message";

    /**
     * 0 stands for no icon, and the layout's own image is kept.
     */
    private int iconRes;
    private String title;
    private String message;

    private ItemDialogMemberSpecBinding binding;

    public static MemberSpecDialogFragment newInstance(int iconRes, String title, String message) {
        MemberSpecDialogFragment fragment = new MemberSpecDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ICON, iconRes);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives 0 for the icon and null for the strings; setText(null) on a
            // TextView shows an empty line.
            iconRes = args.getInt(KEY_ICON);
            title = args.getString(KEY_TITLE);
            message = args.getString(KEY_MESSAGE);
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
        binding = ItemDialogMemberSpecBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0 is never a valid resource id, so setImageResource is skipped.
        if (iconRes != 0) {
            binding.ivIcon.setImageResource(iconRes);
        }
        binding.tvTitle.setText(title);
        binding.tvMsg.setText(message);
        // The listener sits on the root view, so a tap anywhere on the dialog's content closes it.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view so the binding does not outlive it.
        binding = null;
    }

    /**
     * Unset values stay 0 or null; a Builder given only setTitleText("His preferred age") builds a
     * dialog with no icon and an empty message.
     */
    public static class Builder {
        private int iconRes;
        private String title;
        private String message;

        public Builder setIconResource(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessageText(String message) {
            this.message = message;
            return this;
        }

        public MemberSpecDialogFragment build() {
            return MemberSpecDialogFragment.newInstance(iconRes, title, message);
        }
    }
}
