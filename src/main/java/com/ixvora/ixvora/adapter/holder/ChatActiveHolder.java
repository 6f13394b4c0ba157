package com.ixvora.ixvora.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * One active chat room row (layout_chat_active). badgeChat may be missing from a layout, so the
 * adapter null-checks it.
 */
public class ChatActiveHolder extends RecyclerView.ViewHolder {
    public TextView displaynameText;
    public TextView chatText;
    public ImageView photoProfile;
    public TextView badgeChat;

    public ChatActiveHolder(@NonNull View itemView) {
        super(itemView);
        displaynameText = itemView.findViewById(R.id.displaynameText);
        chatText = itemView.findViewById(R.id.chatText);
        photoProfile = itemView.findViewById(R.id.photoProfile);
        badgeChat = itemView.findViewById(R.id.badgeChat);
    }
}
