/*
 * A dialog whose view is bound in onCreateView and released in onDestroyView, with all wiring done
 * in onViewCreated. There the field is filled once from the cached profile, and a text watcher
 * hides the error line once the text is no longer blank. The save button trims the text, then
 * either shows the error or hands the text to the host found by getDialogListener and dismisses.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.databinding.ItemDialogChangeIntroduceBinding;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

/**
 * Lets the user write the introduction of their profile (the free-coin task). The field starts
 * with the current introduction; an empty or blank text is refused with the error line, anything
 * else goes to the host, which saves it.
 */
public class ChangeIntroduceDialogFragment extends DialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the click and text listeners read it,
     * so they rely on firing only while the view exists.
     */
    private ItemDialogChangeIntroduceBinding binding;

    /**
     * Implemented by the parent fragment or activity; it only ever receives trimmed, non-empty
     * text.
     */
    public interface ChangeIntroduceDialogListener {
        void onSaveButtonClick(String introduce);
    }

    public static ChangeIntroduceDialogFragment newInstance() {
        return new ChangeIntroduceDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built in onCreateDialog, so it is called here
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window can be null, so the enter and exit animation style is set only when there is
        // one.
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogChangeIntroduceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts hidden; it is shown only by a refused save.
        binding.tvErrorIntro.setVisibility(View.GONE);
        // A recreated dialog keeps what the EditText restored itself.
        if (savedInstanceState == null) {
            User user = UserProfileManager.getInstance().getProfileDao();
            if (user != null && user.getIntroduce() != null) {
                binding.etIntro.setText(user.getIntroduce());
                // Puts the caret after the last character; for "Hi there" (8 chars) the selection
                // is 8.
                binding.etIntro.setSelection(binding.etIntro.getText().length());
            }
        }

        binding.etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error goes away as soon as there is something to save.
                if (s.toString().trim().length() > 0) {
                    binding.tvErrorIntro.setVisibility(View.GONE);
                }
            }
        });

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null Editable counts as empty, and trimming turns " hello " into "hello", so
                // pure whitespace is refused below.
                String introduce = binding.etIntro.getText() == null ? "" : binding.etIntro.getText().toString().trim();
                if (introduce.isEmpty()) {
                    binding.tvErrorIntro.setVisibility(View.VISIBLE);
                    return;
                }
                // The host is looked up at click time, so it is the one attached now, even after
                // the fragment was recreated.
                ChangeIntroduceDialogListener listener = getDialogListener();
                if (listener != null) listener.onSaveButtonClick(introduce);
                // Dismissal goes ahead even when no listener was found, so the text is then simply
                // dropped.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released with it.
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * ChangeIntroduceDialogListener.
     */
    private ChangeIntroduceDialogListener getDialogListener() {
        ChangeIntroduceDialogListener listener;
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (ChangeIntroduceDialogListener) parentFragment;
            } else {
                listener = (ChangeIntroduceDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            // A host that does not implement the interface yields null instead of an exception.
            listener = null;
        }
        return listener;
    }

    public static class Builder {
        /**
         * Takes no options; it is the same as calling newInstance.
         */
        public ChangeIntroduceDialogFragment build() {
            return ChangeIntroduceDialogFragment.newInstance();
        }
    }
}
