/*
 * Caches the title row's count label once, so each bind sets its text without another view lookup.
 */
package com.ixvora.ixvora.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * Title row above the active chat rooms (layout_chat_active_title).
 */
public class ChatActiveCountHolder extends RecyclerView.ViewHolder {
    public TextView activeCount;

    public ChatActiveCountHolder(@NonNull View itemView) {
        super(itemView);
        // Stays null when the inflated layout has no view with this id.
        activeCount = itemView.findViewById(R.id.activeCount);
    }
}
