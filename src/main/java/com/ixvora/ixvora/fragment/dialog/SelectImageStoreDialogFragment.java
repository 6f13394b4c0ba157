/*
 * Shows three source buttons and sends the choice to a host that is looked up again on every click
 * rather than kept in a field, so a recreated parent is still found. Each click handler fetches
 * the listener, asks for the dismissal and then calls the listener, so the host reacts after the
 * dialog is on its way out. Apart from the view binding, which exists only between onCreateView
 * and onDestroyView, the dialog holds no state and takes no arguments.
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
import com.ixvora.ixvora.databinding.ItemDialogSelectImageBinding;

/**
 * Asks where a photo for the chat comes from: the camera, the phone's gallery or a Facebook album.
 * The dialog closes before the host acts on the choice.
 */
public class SelectImageStoreDialogFragment extends DialogFragment {

    /**
     * Null outside the view's lifetime; the click handlers only run while the view, and so the
     * binding, exists.
     */
    private ItemDialogSelectImageBinding binding;

    public interface SelectImageDialogListener {
        void onCameraButtonClick();

        void onStorageButtonClick();

        void onFacebookButtonClick();
    }

    /**
     * Nothing needs configuring, so there is no arguments bundle; recreation goes through the
     * implicit no-argument constructor.
     */
    public static SelectImageStoreDialogFragment newInstance() {
        return new SelectImageStoreDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The enter and exit animations are set on the window attributes; a dialog without a
        // window skips them and still shows.
        if (dialog.getWindow() != null) dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogAnim;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ItemDialogSelectImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no host implements the listener, the tap only closes the dialog.
                SelectImageDialogListener listener = getDialogListener();
                dismissAllowingStateLoss();
                if (listener != null) listener.onCameraButtonClick();
            }
        });
        binding.btnStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectImageDialogListener listener = getDialogListener();
                dismissAllowingStateLoss();
                if (listener != null) listener.onStorageButtonClick();
            }
        });
        binding.btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectImageDialogListener listener = getDialogListener();
                dismissAllowingStateLoss();
                if (listener != null) listener.onFacebookButtonClick();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old view hierarchy be collected while the fragment object
        // outlives it.
        binding = null;
    }

    /**
     * A parent fragment is preferred over the activity; null when the host does not implement
     * SelectImageDialogListener.
     */
    private SelectImageDialogListener getDialogListener() {
        SelectImageDialogListener listener;
        // A non-null parent fragment is the only candidate when present; if it does not implement
        // the interface the cast fails and null comes back, even when the activity does implement
        // it.
        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (SelectImageDialogListener) parentFragment;
            } else {
                listener = (SelectImageDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }
}
