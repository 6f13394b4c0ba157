package com.ixvora.ixvora.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * The horizontal strip of new matches and inactive rooms (layout_chat_inactive).
 */
public class ChatInactiveHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ChatInactiveHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }
}
