package com.ixvora.ixvora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.adapter.holder.ChatInactiveItemHolder;
import com.ixvora.ixvora.adapter.holder.ProgressBarHolder;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.manager.ChatItemManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;

public class ChatRoomInactiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ChatRoomInactiveAdapter() {
        notifyDataSetChanged();
    }

    private ChatRoomInactiveClickListener listener;
    private ChatRoomInactiveLongClickListener longClickListener;

    public void setListener(ChatRoomInactiveClickListener listener) {
        this.listener = listener;
    }

    public void setLongClickListener(ChatRoomInactiveLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_inactive, parent, false);
            return new ChatInactiveItemHolder(view);
        }else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inactive_progress_bar, parent, false);
            return new ProgressBarHolder(view);
        }else {
            throw new NullPointerException("View Type "
                    + viewType
                    + " doesn't match with any existing order detail type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatInactiveItemHolder) {
            ChatInactiveItemHolder chatInactiveItemHolder = (ChatInactiveItemHolder) holder;
            ChatData member = ChatItemManager.inActiveChat().getChatList().get(position);

            String crop = UserProfileManager.getInstance().getMemberPhotoChat(member);
            if (crop.equals("")) {
                ImageUtils.loadPlaceHolderCircleImage(holder.itemView.getContext(), chatInactiveItemHolder.photoProfile, R.drawable.placeholder_big);
            } else {
                ImageUtils.loadCircleImage(holder.itemView.getContext(), chatInactiveItemHolder.photoProfile, crop, R.drawable.placeholder_big);
            }

            if (chatInactiveItemHolder.badgeChat != null) {
                String unreadCountText = String.valueOf(member.getUnread());
                int unreadCountInt;
                if (unreadCountText.equals("99+")) {
                    unreadCountInt = 100;
                } else {
                    unreadCountInt = Integer.parseInt(unreadCountText);
                }
                if (unreadCountInt > 0) {
                    chatInactiveItemHolder.badgeChat.setVisibility(View.VISIBLE);
                    chatInactiveItemHolder.badgeChat.setText(unreadCountText);
                } else {
                    chatInactiveItemHolder.badgeChat.setVisibility(View.GONE);
                }
            }

            int overallSpecPercent = (int) Math.round(member.getMember().getSpec().getOverall() * 100D);

            if (member.getMember().getMatched() == 1) {
                chatInactiveItemHolder.tvType.setText(R.string.tag_type_match);
                chatInactiveItemHolder.tvType.setBackgroundResource(R.drawable.bg_tag_pink);
                chatInactiveItemHolder.tvType.setVisibility(View.VISIBLE);
                chatInactiveItemHolder.ivType.setImageResource(R.drawable.icon_match);
                chatInactiveItemHolder.ivType.setVisibility(View.VISIBLE);
                chatInactiveItemHolder.photoProfile.setBackgroundResource(R.drawable.shape_circle_pink);
            } else if (overallSpecPercent >= 90) {
                chatInactiveItemHolder.tvType.setText(R.string.tag_type_spec);
                chatInactiveItemHolder.tvType.setBackgroundResource(R.drawable.bg_tag_gold);
                chatInactiveItemHolder.tvType.setVisibility(View.VISIBLE);
                chatInactiveItemHolder.ivType.setImageResource(R.drawable.icon_spec);
                chatInactiveItemHolder.ivType.setVisibility(View.VISIBLE);
                chatInactiveItemHolder.photoProfile.setBackgroundResource(R.drawable.shape_circle_gold);
            } else {
                chatInactiveItemHolder.tvType.setVisibility(View.GONE);
                chatInactiveItemHolder.ivType.setVisibility(View.GONE);
                chatInactiveItemHolder.photoProfile.setBackgroundResource(R.drawable.shape_circle_white);
            }

            String lastMessageText = member.getLastMessage();
            if (lastMessageText != null && !lastMessageText.isEmpty()){
                chatInactiveItemHolder.layoutLastMessage.setVisibility(View.VISIBLE);
                chatInactiveItemHolder.tvLastMessage.setText(lastMessageText);
            }else{
                chatInactiveItemHolder.layoutLastMessage.setVisibility(View.GONE);
            }

            chatInactiveItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onChatInactiveClick(member);
                    }
                }
            });

            chatInactiveItemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null){
                        if (member.getLastMessage() != null && !member.getLastMessage().equals("")){
                            longClickListener.onChatInaciveLongClick(member);
                        }
                    }
                    return false;
                }
            });
        }else if (holder instanceof ProgressBarHolder){
            ((ProgressBarHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    public void addProgressBarItem() {
        ChatItemManager.inActiveChat().addNull();
        notifyItemInserted(getItemCount());
    }

    @Override
    public int getItemCount() {
        int total = 0;
        if (ChatItemManager.inActiveChat().getChatList() != null && ChatItemManager.inActiveChat().getChatList().size() != 0) {
            total += ChatItemManager.inActiveChat().getChatList().size();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() != 0) {
            if (ChatItemManager.inActiveChat().getChatList().get(position) == null){
                return 5;
            }else{
                return 0;
            }
        }
        return 0;
    }

    public interface ChatRoomInactiveClickListener{
        void onChatInactiveClick(ChatData member);
    }

    public interface ChatRoomInactiveLongClickListener{
        void onChatInaciveLongClick(ChatData chatData);
    }

}
