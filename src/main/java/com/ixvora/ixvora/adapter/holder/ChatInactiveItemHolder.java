package com.ixvora.ixvora.adapter.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;

/**
 * One bubble of the new-match strip (item_chat_inactive). The last-message bubble starts hidden
 * (scaled to 0) and is popped in and out by animatorSet: animatorSetShowLastMessage scales it in
 * after its start delay, then it stays for a while and shrinks away again. The adapter uses the
 * bubble's visibility only to tell whether a last message exists.
 */
public class ChatInactiveItemHolder extends RecyclerView.ViewHolder {
    private static final long SHOW_DURATION = 300L;
    private static final long STAY_DURATION = 2500L;

    public ImageView photoProfile;
    public TextView badgeChat;
    public TextView tvType;
    public ImageView ivType;
    public View layoutLastMessage;
    public TextView tvLastMessage;

    public AnimatorSet animatorSet;
    public AnimatorSet animatorSetShowLastMessage;
    private AnimatorSet animatorSetHideLastMessage;

    public ChatInactiveItemHolder(@NonNull View itemView) {
        super(itemView);
        photoProfile = itemView.findViewById(R.id.photoProfile);
        badgeChat = itemView.findViewById(R.id.badgeChat);
        tvType = itemView.findViewById(R.id.tvType);
        ivType = itemView.findViewById(R.id.ivType);
        layoutLastMessage = itemView.findViewById(R.id.layoutLastMessage);
        tvLastMessage = itemView.findViewById(R.id.tvLastMessage);

        resetLastMessageBubble();

        animatorSetShowLastMessage = new AnimatorSet();
        animatorSetShowLastMessage.playTogether(
                ObjectAnimator.ofFloat(layoutLastMessage, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(layoutLastMessage, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(layoutLastMessage, View.ALPHA, 0f, 1f));
        animatorSetShowLastMessage.setDuration(SHOW_DURATION);

        animatorSetHideLastMessage = new AnimatorSet();
        animatorSetHideLastMessage.playTogether(
                ObjectAnimator.ofFloat(layoutLastMessage, View.SCALE_X, 1f, 0f),
                ObjectAnimator.ofFloat(layoutLastMessage, View.SCALE_Y, 1f, 0f),
                ObjectAnimator.ofFloat(layoutLastMessage, View.ALPHA, 1f, 0f));
        animatorSetHideLastMessage.setDuration(SHOW_DURATION);
        animatorSetHideLastMessage.setStartDelay(STAY_DURATION);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSetShowLastMessage, animatorSetHideLastMessage);
    }

    /**
     * Stops a running pop-up and hides the bubble at once.
     */
    public void hideAnimatorSet() {
        animatorSet.cancel();
        resetLastMessageBubble();
    }

    private void resetLastMessageBubble() {
        layoutLastMessage.setPivotX(0f);
        layoutLastMessage.setScaleX(0f);
        layoutLastMessage.setScaleY(0f);
        layoutLastMessage.setAlpha(0f);
    }
}
