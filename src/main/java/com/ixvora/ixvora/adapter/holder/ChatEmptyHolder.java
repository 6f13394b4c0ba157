/*
 * Finds the empty row's image and title once at creation, so the adapter fills them on bind
 * without searching the tree again.
 */
package com.ixvora.ixvora.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * The "no chats yet" row (layout_empty_chat).
 */
public class ChatEmptyHolder extends RecyclerView.ViewHolder {
    public ImageView ivImg;
    public TextView tvTitle;

    public ChatEmptyHolder(@NonNull View itemView) {
        super(itemView);
        // Either field is null if the layout lacks its id.
        ivImg = itemView.findViewById(R.id.ivImg);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
