package com.ixvora.ixvora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.adapter.holder.ChatActiveCountHolder;
import com.ixvora.ixvora.adapter.holder.ChatActiveHolder;
import com.ixvora.ixvora.adapter.holder.ChatEmptyHolder;
import com.ixvora.ixvora.adapter.holder.ChatInactiveHolder;
import com.ixvora.ixvora.adapter.holder.ChatInactiveItemHolder;
import com.ixvora.ixvora.adapter.holder.ProgressBarHolder;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.manager.ChatItemManager;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChatRoomInactiveAdapter.ChatRoomInactiveClickListener,ChatRoomInactiveAdapter.ChatRoomInactiveLongClickListener {
    private ChatRoomInactiveAdapter inactiveAdapter = new ChatRoomInactiveAdapter();
    private ChatRoomAdapterListener listener;
    private Integer correctionActiveChatPos;

    public void setData(){
        notifyDataSetChanged();
    }

    public void setListener(ChatRoomAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_inactive, parent, false);
            return new ChatInactiveHolder(view);
        }else if (viewType == 1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_active, parent, false);
            return new ChatActiveHolder(view);
        }else if (viewType == 3){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_active_title, parent, false);
            return new ChatActiveCountHolder(view);
        }else if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
            return new ProgressBarHolder(view);
        }else if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_chat, parent, false);
            return new ChatEmptyHolder(view);
        }else{
            throw new NullPointerException("View Type "
                    + viewType
                    + " doesn't match with any existing order detail type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatInactiveHolder){
            setupChatRoomInactive((ChatInactiveHolder)holder);
        }else if (holder instanceof ChatActiveHolder){
            ChatData chatData = ChatItemManager.activeChat().getChatList().get(position - correctionActiveChatPos);
            setupChatRoomActive((ChatActiveHolder)holder,chatData);
        }else if (holder instanceof ProgressBarHolder){
            setupProgressBar((ProgressBarHolder) holder);
        }else if (holder instanceof ChatEmptyHolder){
            setUpEmpty((ChatEmptyHolder) holder);
        }
    }

    private void setupChatRoomInactive(ChatInactiveHolder chatInactiveHolder) {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(chatInactiveHolder.itemView.getContext(),RecyclerView.HORIZONTAL, false);
        chatInactiveHolder.recyclerView.setLayoutManager(horizontalLayoutManager);
        chatInactiveHolder.recyclerView.setAdapter(inactiveAdapter);
        inactiveAdapter.setListener(this);
        inactiveAdapter.setLongClickListener(this);
        chatInactiveHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int startFirstChildCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int startFirstChildVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int endLastChildCompleteVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int endLastChildVisibleItem = layoutManager.findLastVisibleItemPosition();
                ChatInactiveItemHolder chatInactiveFirstHolder = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(startFirstChildCompleteVisibleItem);
                ChatInactiveItemHolder chatInactiveLastHolder = null;
                if (recyclerView.findViewHolderForAdapterPosition(endLastChildCompleteVisibleItem) instanceof ChatInactiveItemHolder){
                    chatInactiveLastHolder = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(endLastChildCompleteVisibleItem);
                }
                if (dx > 0)
                {
                    if (chatInactiveLastHolder != null && !chatInactiveLastHolder.animatorSet.isRunning() && chatInactiveLastHolder.layoutLastMessage.getVisibility() == View.VISIBLE){
                        chatInactiveLastHolder.animatorSetShowLastMessage.setStartDelay(0);
                        chatInactiveLastHolder.animatorSet.start();
                    }
                    for (int i = startFirstChildVisibleItem; i < endLastChildCompleteVisibleItem; i++) {
                        ChatInactiveItemHolder childChatInActiveItem = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (childChatInActiveItem != null && childChatInActiveItem.animatorSet.isRunning()) {
                            childChatInActiveItem.hideAnimatorSet();
                        }
                    }
                }
                else if (dx < 0)
                {
                    if (chatInactiveFirstHolder != null && !chatInactiveFirstHolder.animatorSet.isRunning() && chatInactiveFirstHolder.layoutLastMessage.getVisibility() == View.VISIBLE){
                        chatInactiveFirstHolder.animatorSetShowLastMessage.setStartDelay(0);
                        chatInactiveFirstHolder.animatorSet.start();
                    }
                    for (int i = endLastChildVisibleItem; i > startFirstChildCompleteVisibleItem; i--) {
                        if (recyclerView.findViewHolderForAdapterPosition(i) instanceof  ChatInactiveItemHolder){
                            ChatInactiveItemHolder childChatInActiveItem = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (childChatInActiveItem != null && childChatInActiveItem.animatorSet.isRunning()) {
                                childChatInActiveItem.hideAnimatorSet();
                            }
                        }
                    }
                }
                else{
                    // Staggered start delays, shuffled so the visible bubbles appear in random order
                    List<Integer> listPos = new ArrayList<>();
                    int multiplyPos = 800;
                    for (int i = startFirstChildVisibleItem; i <= endLastChildCompleteVisibleItem; i++){
                        if (recyclerView.findViewHolderForAdapterPosition(i) instanceof  ChatInactiveItemHolder){
                            ChatInactiveItemHolder childChatInActiveItem = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(i);
                            if (childChatInActiveItem != null && childChatInActiveItem.layoutLastMessage.getVisibility() == View.VISIBLE){
                                listPos.add(multiplyPos);
                                multiplyPos += 1800;
                            }

                        }
                    }
                    Collections.shuffle(listPos);
                    int tempCount = 0;
                    for (int i = startFirstChildVisibleItem; i <= endLastChildCompleteVisibleItem; i++) {
                        ChatInactiveItemHolder childChatInActiveItem = (ChatInactiveItemHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if (childChatInActiveItem != null && !childChatInActiveItem.animatorSet.isRunning() && childChatInActiveItem.layoutLastMessage.getVisibility() == View.VISIBLE) {
                            childChatInActiveItem.animatorSetShowLastMessage.setStartDelay(listPos.get(tempCount));
                            childChatInActiveItem.animatorSet.start();
                            tempCount++;
                        }

                    }
                }

                int totalItemCount = layoutManager.getItemCount();
                if((layoutManager.findLastVisibleItemPosition()==(totalItemCount-1)) && listener != null){
                    listener.onLoadMoreChatInactive();
                }
            }
        });

        if (inactiveAdapter != null && !ChatItemManager.inActiveChat().getChatList().isEmpty()){
            inactiveAdapter.notifyDataSetChanged();
        }
    }

    private void setupChatRoomActive(ChatActiveHolder holder, ChatData item) {
        holder.displaynameText.setText(item.getMember().getDisplayName());
        holder.chatText.setText(item.getLastMessage());
        String crop = UserProfileManager.getInstance().getMemberPhoto(item.getMember(), "crop");
        if (crop.equals("")) {
            ImageUtils.loadPlaceHolderCircleImage(holder.itemView.getContext(), holder.photoProfile, R.drawable.placeholder_small);
        } else {
            ImageUtils.loadCircleImage(holder.itemView.getContext(), holder.photoProfile, crop, R.drawable.placeholder_small);
        }

        String countUnread;
        if (item.getUnread() > 99){
            countUnread = "99+";
        }else{
            countUnread = String.valueOf(item.getUnread());
        }

        int convertedCountUnread;
        if (countUnread.equals("99+")){
            convertedCountUnread = 100;
        }else{
            convertedCountUnread = Integer.parseInt(countUnread);
        }
        if (convertedCountUnread > 0){
            if (holder.badgeChat != null){
                holder.badgeChat.setVisibility(View.VISIBLE);
                holder.badgeChat.setText(countUnread);
            }
        }else{
            if (holder.badgeChat != null){
                holder.badgeChat.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChatActiveClick(item, holder.getAdapterPosition() - correctionActiveChatPos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    if (item.getLastMessageDate() != null){
                        listener.onChatActiveLongClick(item, holder.getAdapterPosition()- correctionActiveChatPos);
                    }
                }
                return false;
            }
        });
    }

    private void setUpEmpty(ChatEmptyHolder chatEmptyHolder) {

    }

    private void setupProgressBar(ProgressBarHolder progressBarHolder) {
        progressBarHolder.progressBar.setIndeterminate(true);
    }



    public void addProgressBarItem() {
        ChatItemManager.activeChat().addNull();
        notifyItemInserted(getItemCount());
    }

    public void removeActive(int removePos){
        notifyItemRemoved(removePos);
    }

    public ChatRoomInactiveAdapter getInActiveAdapter(){
        return this.inactiveAdapter;
    }



    @Override
    public int getItemCount() {
        int total = 0;
        if ((ChatItemManager.activeChat().getChatList() != null && ChatItemManager.activeChat().getChatList().size() != 0) || (ChatItemManager.inActiveChat().getChatList() != null && ChatItemManager.inActiveChat().getChatList().size() != 0)){
            if (!ChatItemManager.inActiveChat().getChatList().isEmpty() && !ChatItemManager.activeChat().getChatList().isEmpty()){
                total = 2;
                correctionActiveChatPos = 2;
                total += ChatItemManager.activeChat().getChatList().size();
            }else{
                total = 1;
                correctionActiveChatPos = 1;
                total += ChatItemManager.activeChat().getChatList().size();
            }

        }
        return total;
    }


    @Override
    public int getItemViewType(int position) {
        if (getItemCount() != 0) {

            if (position == 0) {
                if (inactiveAdapter.getItemCount() != 0) {
                    return 0;
                } else {
                    if (inactiveAdapter.getItemCount() == 0 && getItemCount() != 0) {
                        return 3;
                    }
                }
            } else if (position == 1){
                if ( getItemViewType(0) == 0) {
                    return 3;
                }else{
                    if (getItemCount() != 0 && getItemCount() >= position){
                        ChatData activeChat = ChatItemManager.activeChat().getChatList().get(position - 1);
                        if (activeChat != null){
                            return 1;
                        }else{
                            return 5;
                        }
                    }else{
                        return 6;
                    }
                }
            }else{
                ChatData activeChat = ChatItemManager.activeChat().getChatList().get(position - correctionActiveChatPos);
                if (activeChat != null){
                    return 1;
                }else{
                    return 5;
                }
            }

        }

        return 6;
    }

    @Override
    public void onChatInactiveClick(ChatData member) {
        listener.onChatInactiveClick(member);
    }

    @Override
    public void onChatInaciveLongClick(ChatData member) {
        listener.onChatInactiveLongClick(member);
    }

    public interface ChatRoomAdapterListener{
        void onChatActiveClick(ChatData chatData, int position);
        void onChatActiveLongClick(ChatData chatData, int position);
        void onChatInactiveClick(ChatData chatData);
        void onChatInactiveLongClick(ChatData chatData);
        void onLoadMoreChatInactive();
    }
}
