package com.ixvora.ixvora.adapter.holder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * Loading row. item_progress_bar is a bare ProgressBar root, item_inactive_progress_bar holds one
 * with id progressBar, so the lookup falls back to the row itself.
 */
public class ProgressBarHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressBarHolder(@NonNull View itemView) {
        super(itemView);
        View found = itemView.findViewById(R.id.progressBar);
        if (found instanceof ProgressBar) {
            progressBar = (ProgressBar) found;
        } else {
            progressBar = (ProgressBar) itemView;
        }
    }
}
