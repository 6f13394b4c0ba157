/*
 * Shows a one-button message dialog with a title, description and button label. When the button is
 * pressed, it reports the dialog's integer type to the parent fragment or host activity. The four
 * values travel through the arguments, are read back in onCreate from the arguments or the saved
 * state, and are written again in onSaveInstanceState under the same keys. The layout also holds
 * cancel and confirm buttons, which setupView hides. show falls back to a commit that tolerates
 * state loss when the normal show throws.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvora.ixvora.R;

public class ErrorDialogFragment extends DialogFragment {

    /**
     * Keys shared by the arguments and the saved state, so both restore paths read the same
     * entries.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_DESCRIPTION = "key_description";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_BUTTON_TEXT = "key_button_text";

    private String title;
    private String description;
    /**
     * Caller-defined code, returned unchanged through onOKClick.
     */
    private int type;
    /**
     * String resource id for the OK label; setText(int) resolves it as a resource, so it must name
     * an existing string.
     */
    private int btnTextRes;

    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnOK;
    private Button btnCancel;
    private Button btnConfirm;

    public interface ErrorDialogListener {
        void onOKClick(int type);
    }

    public static ErrorDialogFragment newInstance(String title, String description, int type, int btnTextRes) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle extras = new Bundle();

        extras.putString(KEY_TITLE, title);
        extras.putString(KEY_DESCRIPTION, description);
        extras.putInt(KEY_TYPE, type);
        extras.putInt(KEY_BUTTON_TEXT, btnTextRes);

        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate, before the dialog is built, so the title bar is dropped and
        // the custom theme applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        if (savedInstanceState == null) {
            restoreArguments(getArguments());
        } else {
            restoreInstanceState(savedInstanceState);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window animations come from a style resource; the null check covers a dialog that has no
        // window.
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_dialog_change_infomation, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initInstances(view);

        setupView();
    }

    private void initInstances(View v) {
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvDescription = (TextView) v.findViewById(R.id.tvDescription);
        btnOK = (Button) v.findViewById(R.id.btnOK);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
    }

    /**
     * Only OK stays visible; the cancel and confirm buttons from the shared layout are hidden.
     */
    private void setupView() {
        //OK
        btnOK.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
        //CONFIRM
        btnConfirm.setVisibility(View.GONE);

        tvTitle.setText(title);
        tvDescription.setText(description);
        btnOK.setText(btnTextRes);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time and may be null; the dialog dismisses
                // either way.
                ErrorDialogListener listener = getDialogListener();
                if (listener != null) listener.onOKClick(type);
                dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_DESCRIPTION, description);
        outState.putInt(KEY_TYPE, type);
        outState.putInt(KEY_BUTTON_TEXT, btnTextRes);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        title = savedInstanceState.getString(KEY_TITLE);
        description = savedInstanceState.getString(KEY_DESCRIPTION);
        type = savedInstanceState.getInt(KEY_TYPE);
        btnTextRes = savedInstanceState.getInt(KEY_BUTTON_TEXT);
    }

    private void restoreArguments(Bundle arguments) {
        title = arguments.getString(KEY_TITLE);
        description = arguments.getString(KEY_DESCRIPTION);
        type = arguments.getInt(KEY_TYPE);
        btnTextRes = arguments.getInt(KEY_BUTTON_TEXT);
    }

    private ErrorDialogListener getDialogListener() {
        ErrorDialogListener listener;

        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (ErrorDialogListener) parentFragment;
            } else {
                listener = (ErrorDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }

    /**
     * If the normal show throws, for example after the host has saved its state, the fragment is
     * added with commitAllowingStateLoss instead. That transaction can be lost if the host is
     * later restored.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Fields left unset keep Java defaults: null texts, type 0 and resource id 0.
     */
    public static class Builder {
        private String title;
        private String description;
        private int type;
        private int btnTextRes;

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescriptionText(String description) {
            this.description = description;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setResButtonText(int btnText) {
            this.btnTextRes = btnText;
            return this;
        }

        public ErrorDialogFragment build() {
            return ErrorDialogFragment.newInstance(title, description, type, btnTextRes);
        }
    }
}
