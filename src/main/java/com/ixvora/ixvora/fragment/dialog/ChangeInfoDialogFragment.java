/*
 * Builds a small message dialog whose text, button mode and type travel through the arguments and
 * are kept in saved state, so a recreated dialog looks the same. Hosts create it through Builder,
 * which calls newInstance, and open it with show, which falls back to a state-loss add when
 * needed. Each button and each cancel report to the host found by getDialogListener, and the
 * buttons then dismiss the dialog; onCancel maps back or an outside touch onto the same callbacks.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.databinding.ItemDialogChangeInfomationBinding;

/**
 * Message dialog in two modes: with showButton a confirm/cancel pair (asking before a one-time
 * change), otherwise a single OK. The type given to the Builder is echoed back to the listener so
 * one host can tell several dialogs apart.
 */
public class ChangeInfoDialogFragment extends DialogFragment {

    private static final String KEY_SHOW_BUTTON = "key_show_button";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_TITLE_RES = "key_title_res";
    private static final String KEY_DESCRIPTION = "key_description";
    private static final String KEY_DESCRIPTION_RES = "key_description_res";
    private static final String KEY_TYPE = "key_type";

    /**
     * True means confirm mode with the confirm and cancel buttons; false means OK mode.
     */
    private boolean showButton;
    private String title;
    /**
     * String resource id used for the title when no title text was given; 0 means none.
     */
    private int titleRes;
    private String description;
    /**
     * String resource id used for the description when no description text was given; 0 means
     * none.
     */
    private int descriptionRes;
    /**
     * Tag chosen by the caller and returned unchanged with confirm and cancel; 0 when the Builder
     * never set one.
     */
    private int type;

    private ItemDialogChangeInfomationBinding binding;

    /**
     * Implemented by the parent fragment or the activity; onOKClick carries no type, so OK-mode
     * dialogs reach the host without one.
     */
    public interface ChangeInfoDialogListener {
        void onCancelClick(int type);

        void onConfirmClick(int type);

        void onOKClick();
    }

    /**
     * Text and resource id may both be given; the text wins whenever it is not null.
     */
    public static ChangeInfoDialogFragment newInstance(boolean showButton, String title, int titleRes, String description, int descriptionRes, int type) {
        ChangeInfoDialogFragment fragment = new ChangeInfoDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_BUTTON, showButton);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_TITLE_RES, titleRes);
        args.putString(KEY_DESCRIPTION, description);
        args.putInt(KEY_DESCRIPTION_RES, descriptionRes);
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // First creation reads the arguments; after recreation the saved state is read instead,
        // and it holds the same keys.
        if (savedInstanceState == null) {
            restoreState(getArguments());
        } else {
            restoreState(savedInstanceState);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window can be null, so the animation is set only when it exists.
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

        // Example: a null title with a nonzero titleRes shows the resource; with neither, the
        // layout's own text stays.
        if (title != null) {
            binding.tvTitle.setText(title);
        } else if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        }
        if (description != null) {
            binding.tvDescription.setText(description);
        } else if (descriptionRes != 0) {
            binding.tvDescription.setText(descriptionRes);
        }
        // The alert icon is hidden in both modes.
        binding.imageAlert.setVisibility(View.GONE);

        // Confirm mode shows the confirm/cancel pair, OK mode only the OK button.
        binding.btnOK.setVisibility(showButton ? View.GONE : View.VISIBLE);
        binding.btnConfirm.setVisibility(showButton ? View.VISIBLE : View.GONE);
        binding.btnCancel.setVisibility(showButton ? View.VISIBLE : View.GONE);

        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeInfoDialogListener listener = getDialogListener();
                if (listener != null) listener.onOKClick();
                // dismissAllowingStateLoss lets a tap that comes after the host saved its state
                // close the dialog without throwing.
                dismissAllowingStateLoss();
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeInfoDialogListener listener = getDialogListener();
                // The listener runs before the dismiss, while the dialog is still attached.
                if (listener != null) listener.onConfirmClick(type);
                dismissAllowingStateLoss();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeInfoDialogListener listener = getDialogListener();
                if (listener != null) listener.onCancelClick(type);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Back or an outside touch counts as cancel in confirm mode and as OK in OK mode, so the host
     * always hears how the dialog ended.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        ChangeInfoDialogListener listener = getDialogListener();
        if (listener != null) {
            if (showButton) {
                listener.onCancelClick(type);
            } else {
                listener.onOKClick();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_BUTTON, showButton);
        outState.putString(KEY_TITLE, title);
        outState.putInt(KEY_TITLE_RES, titleRes);
        outState.putString(KEY_DESCRIPTION, description);
        outState.putInt(KEY_DESCRIPTION_RES, descriptionRes);
        outState.putInt(KEY_TYPE, type);
    }

    private void restoreState(Bundle bundle) {
        if (bundle == null) return;
        // Missing keys give false, null and 0, the same values a default Builder produces.
        showButton = bundle.getBoolean(KEY_SHOW_BUTTON);
        title = bundle.getString(KEY_TITLE);
        titleRes = bundle.getInt(KEY_TITLE_RES);
        description = bundle.getString(KEY_DESCRIPTION);
        descriptionRes = bundle.getInt(KEY_DESCRIPTION_RES);
        type = bundle.getInt(KEY_TYPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the chosen host does not
     * implement ChangeInfoDialogListener.
     */
    private ChangeInfoDialogListener getDialogListener() {
        ChangeInfoDialogListener listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (ChangeInfoDialogListener) parentFragment;
            } else {
                // A null activity casts to null without an exception, so a detached dialog also
                // gets null here.
                listener = (ChangeInfoDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            // A host that does not implement the interface counts as no listener, and the click
            // then only dismisses.
            listener = null;
        }
        return listener;
    }

    /**
     * Falls back to a state-loss commit when the host has already saved its state.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // The dialog is added under the given tag, as a normal show would add it.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Fields left unset stay false, null and 0, which gives an OK-mode dialog with the layout's
     * own text and type 0.
     */
    public static class Builder {
        private boolean showButton;
        private String title;
        private int titleRes;
        private String description;
        private int descriptionRes;
        private int type;

        public Builder setShowButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * Overload taking a string resource id; the String overload sets literal text, and when
         * both are set the text is shown.
         */
        public Builder setTitleText(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setDescriptionText(String description) {
            this.description = description;
            return this;
        }

        public Builder setDescriptionText(int descriptionRes) {
            this.descriptionRes = descriptionRes;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each build makes a new dialog from the current fields, so one Builder can produce
         * several dialogs.
         */
        public ChangeInfoDialogFragment build() {
            return ChangeInfoDialogFragment.newInstance(showButton, title, titleRes, description, descriptionRes, type);
        }
    }
}
