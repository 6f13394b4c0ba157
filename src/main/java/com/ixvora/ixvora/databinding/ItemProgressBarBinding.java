/*
 * Wraps the item_progress_bar layout, whose root view is itself a ProgressBar, so the progressBar
 * field and getRoot() return the same object. inflate creates the view and bind casts it, with no
 * child lookups.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvora.ixvora.R;

public final class ItemProgressBarBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ItemProgressBarBinding(@NonNull ProgressBar rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the ProgressBar root; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProgressBarBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // any cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search by id is done because the root is the progress bar; a root of another type
        // throws ClassCastException.
        ProgressBar progressBar = (ProgressBar) rootView;
        return new ItemProgressBarBinding((ProgressBar) rootView, progressBar);
    }
}
