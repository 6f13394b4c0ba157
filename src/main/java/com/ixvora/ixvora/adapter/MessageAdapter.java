/*
 * Maps adapter positions onto three sources: the unblur offer takes position 0 when present,
 * messageList follows shifted by one, and the spinner item takes the last position. getItem does
 * this mapping, and the count, the view types and every bind go through it, so the positions in
 * the notify calls of the add and remove methods must agree with it. Rows depend on state set from
 * outside: the fragment's lastReadDate picks the row that carries the read receipt, memberListData
 * supplies the name and id for verification rows, and isBlur decides how the other member's
 * content is drawn. Taps go up through MessageAdapterListener, or to the activity for full-screen
 * photos.
 */
package com.ixvora.ixvora.adapter;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.activity.ChatDetailActivity;
import com.ixvora.ixvora.adapter.holder.ProgressBarHolder;
import com.ixvora.ixvora.dao.chat.BaseMessageItem;
import com.ixvora.ixvora.dao.chat.FooterUnblurItem;
import com.ixvora.ixvora.dao.chat.MessageItem;
import com.ixvora.ixvora.dao.chat.ProgressBarItem;
import com.ixvora.ixvora.dao.get_messages.Message;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.databinding.ItemMessageReceiverBinding;
import com.ixvora.ixvora.databinding.ItemMessageSenderBinding;
import com.ixvora.ixvora.databinding.ItemMessageUnblurBinding;
import com.ixvora.ixvora.databinding.ItemMessageVerifyBinding;
import com.ixvora.ixvora.fragment.ChatDetailFragment;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ImageUtils;
import com.ixvora.ixvora.util.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages of one chat room, newest first (the list is laid out reversed, so position 0 sits
 * at the bottom). Besides my messages and the other member's it shows photo-verification steps,
 * the unblur offer while the chat is blurred (at the newest end) and a spinner while older
 * messages load (at the oldest end). The message rows are replaced as a whole by setMessageList;
 * the offer and the spinner are kept apart and survive that.
 *
 * Read receipts: my newest message the other member has read says so, for VIP members or after a
 * rewarded video; everyone else sees a key that offers the VIP feature.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. getItemViewType returns them, and onCreateViewHolder switches on them to pick
     * the holder.
     */
    private static final int TYPE_SENDER = 1;
    private static final int TYPE_RECEIVER = 2;
    private static final int TYPE_VERIFY = 3;
    private static final int TYPE_UNBLUR = 4;
    private static final int TYPE_PROGRESS = 5;

    /**
     * Set after a rewarded video was watched to unlock the read receipts in this chat.
     */
    public boolean hasWatchedRewardedVideoToUnlockRead = false;

    /**
     * Used only to open a photo full screen; while null, taps on photos do nothing.
     */
    private ChatDetailActivity activity;
    /**
     * Supplies lastReadDate for the read receipt; while null, no row shows a receipt.
     */
    private ChatDetailFragment fragment;
    private MessageAdapterListener listener;
    /**
     * The other member. Their display name fills the verification texts, and their id keys the
     * once-only success flag.
     */
    private MemberListData memberListData;

    /**
     * Holds only messages, newest first; index 0 is the newest message.
     */
    private List<BaseMessageItem> messageList = new ArrayList<>();
    /**
     * Kept outside messageList, so replacing the messages does not drop the offer.
     */
    private BaseMessageItem footerUnblurItem;
    private ProgressBarItem progressBarItem;
    /**
     * Applies only to receiver rows; bindSender always passes false to bindContent.
     */
    private boolean isBlur = false;
    /**
     * True while the sticker sets are being loaded for the sticker and verification rows.
     */
    private boolean isStickerDataLoading = false;

    public interface MessageAdapterListener {
        void onProfilePicClick();

        void onReadButtonClick();

        void onCancelClick(String photoURLLarge);

        void onMessageLongClick(TextView textView);

        void onVerifySendPhoto(Integer stickerPoseId);

        void onVerifyApprovePhoto();

        void onVerifyRejectPhoto(int stickerId);

        void onVerifySuccess();

        void onCancelVerify();

        void onUnblurChatFreeOrCoinClick(int freeQuota);

        void onUnblurChatLuckyDrawClick(int luckyDrawQuota);
    }

    public void setActivity(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void setFragment(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(MessageAdapterListener listener) {
        this.listener = listener;
    }

    public void setMemberListData(MemberListData memberListData) {
        this.memberListData = memberListData;
    }

    /**
     * Replaces the messages and redraws every row. The offer and the spinner remain because they
     * live in their own fields.
     */
    public void setMessageList(List<BaseMessageItem> messageList) {
        this.messageList = messageList == null ? new ArrayList<BaseMessageItem>() : messageList;
        loadStickerDataIfNeeded();
        notifyDataSetChanged();
    }

    /**
     * Sticker and verification rows show images of the sticker sets, which are otherwise loaded
     * only when the sticker panel opens; they are loaded here once and the rows redrawn.
     */
    private void loadStickerDataIfNeeded() {
        // Nothing is started while a load is running or once the sets are held, so repeated list
        // updates start at most one load at a time.
        if (isStickerDataLoading || StickerManager.getInstance().getStickerData() != null) return;
        boolean needsStickers = false;
        for (BaseMessageItem item : messageList) {
            // Only message items are checked; any message with a sticker id, whatever its type,
            // asks for the sets.
            if (item instanceof MessageItem && ((MessageItem) item).getMessage().getSticker_id() != null) {
                needsStickers = true;
                break;
            }
        }
        if (!needsStickers) return;
        // Set before the load starts, so a list that arrives while it runs does not start a second
        // load.
        isStickerDataLoading = true;
        Runnable onLoaded = new Runnable() {
            @Override
            public void run() {
                isStickerDataLoading = false;
                // A full redraw lets rows that were bound without a sticker URL bind again now
                // that the sets are held.
                notifyDataSetChanged();
            }
        };
        Runnable onNotLoaded = new Runnable() {
            @Override
            public void run() {
                // Tried again with the next list.
                isStickerDataLoading = false;
            }
        };
        StickerManager.getInstance().LoadStickerData(onLoaded, onNotLoaded, onNotLoaded);
    }

    public void setIsBlur(boolean isBlur) {
        // Redraws only on a real change; the flag affects every receiver row, so the whole list is
        // redrawn.
        if (this.isBlur != isBlur) {
            this.isBlur = isBlur;
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the unblur offer at the newest end, replacing an offer already there (its counts may
     * have changed).
     */
    public void addFooterUnblurItem(BaseMessageItem footerUnblurItem) {
        // With an offer already shown, position 0 only changes. Without one, an insert at 0 shifts
        // every message row down by one.
        boolean had = this.footerUnblurItem != null;
        this.footerUnblurItem = footerUnblurItem;
        if (had) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void removeFooterUnblurItem() {
        if (footerUnblurItem != null) {
            footerUnblurItem = null;
            // Removing position 0 shifts every message row back up by one.
            notifyItemRemoved(0);
        }
    }

    public void addProgressBarItem() {
        // The field is set first, so getItemCount already counts the spinner and getItemCount() -
        // 1 is its position. Example: offer plus 10 messages gives a count of 12 and the spinner
        // at 11.
        if (progressBarItem == null) {
            progressBarItem = new ProgressBarItem();
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeProgressBarItem() {
        if (progressBarItem != null) {
            // Read before clearing the field, because the count drops by one once it is null.
            int position = getItemCount() - 1;
            progressBarItem = null;
            notifyItemRemoved(position);
        }
    }

    /**
     * Example: with the offer, 3 messages and the spinner, position 0 is the offer, positions 1 to
     * 3 are messages 0 to 2, and position 4 is the spinner.
     */
    private BaseMessageItem getItem(int position) {
        int offset = footerUnblurItem != null ? 1 : 0;
        if (footerUnblurItem != null && position == 0) {
            return footerUnblurItem;
        }
        int messagePosition = position - offset;
        if (messagePosition < messageList.size()) {
            return messageList.get(messagePosition);
        }
        return progressBarItem;
    }

    @Override
    public int getItemCount() {
        return messageList.size() + (footerUnblurItem != null ? 1 : 0) + (progressBarItem != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessageItem item = getItem(position);
        if (item instanceof FooterUnblurItem) return TYPE_UNBLUR;
        if (item instanceof ProgressBarItem) return TYPE_PROGRESS;
        // Anything other than the offer or the spinner is treated as a message. Type "V" is a
        // verification row whoever sent it.
        MessageItem messageItem = (MessageItem) item;
        if ("V".equalsIgnoreCase(messageItem.getMessage().getType())) return TYPE_VERIFY;
        return messageItem.isOwner() ? TYPE_SENDER : TYPE_RECEIVER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SENDER:
                return new SenderHolder(ItemMessageSenderBinding.inflate(inflater, parent, false));
            case TYPE_RECEIVER:
                return new ReceiverHolder(ItemMessageReceiverBinding.inflate(inflater, parent, false));
            case TYPE_VERIFY:
                return new VerifyHolder(ItemMessageVerifyBinding.inflate(inflater, parent, false));
            case TYPE_UNBLUR:
                return new UnblurHolder(ItemMessageUnblurBinding.inflate(inflater, parent, false));
            case TYPE_PROGRESS:
                return new ProgressBarHolder(inflater.inflate(R.layout.item_progress_bar, parent, false));
            default:
                // Only the five ids above are ever created.
                throw new IllegalArgumentException("View Type " + viewType + " doesn't match with any message type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseMessageItem item = getItem(position);
        if (holder instanceof SenderHolder) {
            bindSender(((SenderHolder) holder).binding, (MessageItem) item, position);
        } else if (holder instanceof ReceiverHolder) {
            bindReceiver(((ReceiverHolder) holder).binding, (MessageItem) item);
        } else if (holder instanceof VerifyHolder) {
            bindVerify((VerifyHolder) holder, (MessageItem) item, position);
        } else if (holder instanceof UnblurHolder) {
            bindUnblur(((UnblurHolder) holder).binding, (FooterUnblurItem) item);
        } else if (holder instanceof ProgressBarHolder) {
            ((ProgressBarHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    // region Sender / receiver
    private void bindSender(ItemMessageSenderBinding binding, MessageItem item, int position) {
        Message message = item.getMessage();
        // Blur is always off for my own messages.
        bindContent(binding.getRoot().getContext(), message, binding.tvMsg, binding.ivSticker, binding.cardViewPhoto, binding.ivPhoto, binding.progressBarPhoto, false);
        binding.tvTime.setText(formatTime(message.getCreatedDate()));

        // Only one sender row shows the receipt. The position is worked out again on each bind by
        // scanning from position 0.
        if (position == getNewestReadOwnMessagePosition()) {
            binding.boxRead.setVisibility(View.VISIBLE);
            // The public flag is read at bind time, so setting it shows only after the rows are
            // bound again.
            boolean canSeeRead = VipManager.getInstance().isVip() || hasWatchedRewardedVideoToUnlockRead;
            binding.tvRead.setVisibility(canSeeRead ? View.VISIBLE : View.GONE);
            binding.btnKey.setVisibility(canSeeRead ? View.GONE : View.VISIBLE);
            binding.btnKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onReadButtonClick();
                }
            });
        } else {
            binding.boxRead.setVisibility(View.GONE);
        }
    }

    private void bindReceiver(ItemMessageReceiverBinding binding, MessageItem item) {
        Message message = item.getMessage();
        Context context = binding.getRoot().getContext();
        // Only the other member's messages follow the chat's blur flag.
        bindContent(context, message, binding.tvMsg, binding.ivSticker, binding.cardViewPhoto, binding.ivPhoto, binding.progressBarPhoto, isBlur);
        binding.tvTime.setText(formatTime(message.getCreatedDate()));

        String photoUrl = item.getOtherPhotoUrl();
        // A null or empty avatar URL loads the small placeholder instead.
        if (photoUrl == null || photoUrl.isEmpty()) {
            ImageUtils.loadPlaceHolderCircleImage(context, binding.ivDisplayPhoto, R.drawable.placeholder_small);
        } else {
            ImageUtils.loadCircleImage(context, binding.ivDisplayPhoto, photoUrl, R.drawable.placeholder_small);
        }
        binding.ivDisplayPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProfilePicClick();
            }
        });
    }

    /**
     * Text (T), sticker (S) or photo (P) of a message. While the chat is blurred the other
     * member's text, stickers and photos are drawn blurred. A photo still uploading shows its
     * spinner; a tap on it gives up the upload, a tap on a sent photo opens it full screen.
     */
    private void bindContent(Context context, final Message message, final TextView tvMsg, ImageView ivSticker,
                             View cardViewPhoto, ImageView ivPhoto, ProgressBar progressBarPhoto, boolean blur) {
        // A null type counts as text, and so does any type other than S or P, because they fall to
        // the last branch.
        String type = message.getType() == null ? "T" : message.getType();
        // Every content view is hidden first, since a holder may be reused for a message of
        // another type.
        tvMsg.setVisibility(View.GONE);
        ivSticker.setVisibility(View.GONE);
        cardViewPhoto.setVisibility(View.GONE);

        if (type.equalsIgnoreCase("S")) {
            ivSticker.setVisibility(View.VISIBLE);
            // Without a sticker id or a URL for it, the error image is shown. After the sticker
            // sets load, the redraw in loadStickerDataIfNeeded binds the row again.
            String stickerUrl = message.getSticker_id() == null ? null : StickerManager.getInstance().getStickerUrl(message.getSticker_id());
            if (stickerUrl == null) {
                ivSticker.setImageResource(R.drawable.sticker_error);
            } else if (blur) {
                ImageUtils.loadBlurImage(context, ivSticker, stickerUrl, R.drawable.sticker_error);
            } else {
                ImageUtils.loadImage(context, ivSticker, stickerUrl, R.drawable.sticker_error);
            }
        } else if (type.equalsIgnoreCase("P")) {
            cardViewPhoto.setVisibility(View.VISIBLE);
            // A null loading flag counts as not loading.
            final boolean loading = message.getLoadingPhoto() != null && message.getLoadingPhoto();
            progressBarPhoto.setVisibility(loading ? View.VISIBLE : View.GONE);
            String smallUrl = message.getPhotoUrlSmall();
            if (smallUrl == null || smallUrl.isEmpty()) {
                ImageUtils.loadPlaceHolderImage(context, ivPhoto, R.drawable.placeholder);
            } else if (blur) {
                ImageUtils.loadBlurImage(context, ivPhoto, smallUrl, R.drawable.placeholder);
            } else {
                ImageUtils.loadImage(context, ivPhoto, smallUrl, R.drawable.placeholder);
            }
            // The blur state is copied into a final local so the click handler keeps the value
            // from this bind.
            final boolean blurred = blur;
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While uploading, a tap cancels and passes the large URL. A blurred photo
                    // never opens full screen.
                    if (loading) {
                        if (listener != null) listener.onCancelClick(message.getPhotoUrlLarge());
                    } else if (!blurred && activity != null && message.getPhotoUrlLarge() != null) {
                        activity.onChatPhotoClick(message.getPhotoUrlLarge());
                    }
                }
            });
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(message.getMessage());
            setTextBlur(tvMsg, blur);
            // Blurred text gets no long-click handler and is not long-clickable, so
            // onMessageLongClick never fires for it.
            tvMsg.setOnLongClickListener(blur ? null : new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) listener.onMessageLongClick(tvMsg);
                    // Not consumed, so the context menu registered by the listener opens.
                    return false;
                }
            });
            tvMsg.setLongClickable(!blur);
        }
    }

    private static void setTextBlur(TextView textView, boolean blur) {
        if (blur) {
            // Mask filters are drawn only in software.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The blur radius is a third of the text size in pixels, at least 1. Example: a text
            // size of 42 gives a radius of 14.
            textView.getPaint().setMaskFilter(new BlurMaskFilter(Math.max(1f, textView.getTextSize() / 3f), BlurMaskFilter.Blur.NORMAL));
        } else {
            // The filter and layer type are reset because a recycled row may have been blurred
            // before.
            textView.getPaint().setMaskFilter(null);
            textView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Forces a redraw, since changing the paint alone does not repaint the view.
        textView.invalidate();
    }

    /**
     * Position of my newest message sent before the other member last read the room, -1 if none.
     */
    private int getNewestReadOwnMessagePosition() {
        // A missing or unparsable read date means no row shows the receipt.
        if (fragment == null || fragment.lastReadDate == null) return -1;
        Date lastRead = ToolUtils.convertStringToDate(fragment.lastReadDate);
        if (lastRead == null) return -1;
        // The scan runs from position 0, the newest row, so the first match is the newest read
        // message. Example: mine at position 1 (10:05) and position 3 (10:00) with lastRead 10:02
        // gives 3. The positions include the offer's offset, so they match bind positions.
        for (int position = 0; position < getItemCount(); position++) {
            BaseMessageItem item = getItem(position);
            if (item instanceof MessageItem && ((MessageItem) item).isOwner()
                    && !"V".equalsIgnoreCase(((MessageItem) item).getMessage().getType())) {
                Date created = ToolUtils.convertStringToDate(((MessageItem) item).getMessage().getCreatedDate());
                // A message sent at exactly the read time counts as read.
                if (created != null && !created.after(lastRead)) {
                    return position;
                }
            }
        }
        return -1;
    }

    private static String formatTime(String createdDate) {
        if (createdDate == null) return "";
        Date date = ToolUtils.convertStringToDate(createdDate);
        if (date == null) return "";
        // Hours and minutes only, on a 24-hour clock, in the device's default locale.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }
    // endregion

    // region Verify
    /**
     * One step of a photo verification. Only the newest verification step in the room offers its
     * buttons; older steps are history. When the newest step says the other member approved my
     * photo, the success dialog is shown once.
     */
    private void bindVerify(VerifyHolder holder, MessageItem item, int position) {
        ItemMessageVerifyBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        final Message message = item.getMessage();
        final boolean owner = item.isOwner();
        // Compared with a fresh scan on each bind, so a newer verification step makes this row
        // plain history once it is rebound.
        final boolean latest = position == getNewestVerifyPosition();
        // A null status becomes "", which falls to the default case and shows the raw message
        // text.
        String status = message.getVerificationStatus() == null ? "" : message.getVerificationStatus();
        String name = memberListData == null || memberListData.getDisplayName() == null ? "" : memberListData.getDisplayName();
        final Integer stickerId = message.getSticker_id();

        binding.tvTime.setText(formatTime(message.getCreatedDate()));
        // Buttons, photo and spinner are hidden first; each status case turns on only what it
        // needs, since holders are reused.
        binding.button.setVisibility(View.GONE);
        binding.buttonCancel.setVisibility(View.GONE);
        binding.photoContainer.setVisibility(View.GONE);
        binding.progressBarPhoto.setVisibility(View.GONE);

        String stickerUrl = stickerId == null ? null : StickerManager.getInstance().getStickerUrl(stickerId);
        // A sticker URL is shown for every status except a cancelled or an approved step.
        if (stickerUrl != null && !status.equals("REQ_CANCEL") && !status.equals("RES_APPROVE")) {
            binding.ivSticker.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, binding.ivSticker, stickerUrl, R.drawable.sticker_error);
        } else {
            binding.ivSticker.setVisibility(View.GONE);
        }

        switch (status) {
            case "REQ_BLOCK":
                if (owner) {
                    binding.tvMsg.setText(R.string.chat_verify_request_sent);
                    if (latest) {
                        binding.buttonCancel.setVisibility(View.VISIBLE);
                        binding.buttonCancel.setText(R.string.chat_verify_button_cancel);
                        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) listener.onCancelVerify();
                            }
                        });
                    }
                } else {
                    binding.tvMsg.setText(context.getString(R.string.chat_verify_request_received, name));
                    if (latest) {
                        // The send-photo button passes the step's sticker id, which may be null,
                        // on to onVerifySendPhoto.
                        showSendPhotoButton(binding, stickerId, R.string.chat_verify_button_send_photo);
                    }
                }
                break;
            case "REQ_CANCEL":
                binding.tvMsg.setText(R.string.chat_verify_cancelled);
                break;
            case "RES_NOT_READY":
                String notReadyText = owner ? context.getString(R.string.chat_verify_not_ready_sent)
                        : context.getString(R.string.chat_verify_not_ready_received, name);
                binding.tvMsg.setText(notReadyText);
                break;
            case "RES_PENDING":
                binding.photoContainer.setVisibility(View.VISIBLE);
                boolean loading = message.getLoadingPhoto() != null && message.getLoadingPhoto();
                binding.progressBarPhoto.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (message.getPhotoUrlSmall() != null && !message.getPhotoUrlSmall().isEmpty()) {
                    ImageUtils.loadImage(context, binding.ivPhoto, message.getPhotoUrlSmall(), R.drawable.placeholder);
                } else {
                    ImageUtils.loadPlaceHolderImage(context, binding.ivPhoto, R.drawable.placeholder);
                }
                binding.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null && message.getPhotoUrlLarge() != null) {
                            activity.onChatPhotoClick(message.getPhotoUrlLarge());
                        }
                    }
                });
                if (owner) {
                    binding.tvMsg.setText(R.string.chat_verify_pending_sent);
                } else {
                    binding.tvMsg.setText(context.getString(R.string.chat_verify_pending_received, name));
                    // Approve and reject appear only on the newest step and only once the photo
                    // has finished uploading.
                    if (latest && !loading) {
                        binding.button.setVisibility(View.VISIBLE);
                        binding.button.setText(R.string.chat_verify_button_approve);
                        binding.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) listener.onVerifyApprovePhoto();
                            }
                        });
                        binding.buttonCancel.setVisibility(View.VISIBLE);
                        binding.buttonCancel.setText(R.string.chat_verify_button_reject);
                        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reject does nothing when the step has no sticker id.
                                if (listener != null && stickerId != null) listener.onVerifyRejectPhoto(stickerId);
                            }
                        });
                    }
                }
                break;
            case "RES_APPROVE":
                binding.tvMsg.setText(R.string.chat_verify_approved);
                break;
            case "RES_REJECT":
                if (owner) {
                    binding.tvMsg.setText(R.string.chat_verify_rejected_sent);
                } else {
                    binding.tvMsg.setText(context.getString(R.string.chat_verify_rejected_received, name));
                    if (latest) {
                        showSendPhotoButton(binding, stickerId, R.string.chat_verify_button_retry);
                    }
                }
                break;
            default:
                binding.tvMsg.setText(message.getMessage());
                break;
        }

        // Only the newest step can trigger the success dialog or reset its flag.
        if (latest) {
            notifyVerifyResultOnce(holder.itemView, status, owner);
        }
    }

    private void showSendPhotoButton(ItemMessageVerifyBinding binding, final Integer stickerId, int textRes) {
        binding.button.setVisibility(View.VISIBLE);
        binding.button.setText(textRes);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onVerifySendPhoto(stickerId);
            }
        });
    }

    /**
     * The approval of my photo by the other member is announced once per verification; any newer
     * step starts over.
     */
    private void notifyVerifyResultOnce(View itemView, String status, boolean owner) {
        // Without the member's id there is no key for the stored flag, so nothing is shown or
        // reset.
        if (memberListData == null || memberListData.getId() == null) return;
        Long memberId = memberListData.getId().longValue();
        // An approval step sent by the other member means they approved my photo.
        if (status.equals("RES_APPROVE") && !owner) {
            if (!MyPreferencesManager.getInstance().getVerificationMessageReadStatus(memberId)) {
                // The flag is stored before posting, so binding the same row again does not show
                // the dialog a second time.
                MyPreferencesManager.getInstance().setVerificationMessageReadStatus(memberId, true);
                // Shown after the layout pass that binds this row.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onVerifySuccess();
                    }
                });
            }
        } else if (!status.equals("RES_APPROVE")) {
            // Any newer step that is not an approval clears the flag, so the next approval is
            // announced again.
            MyPreferencesManager.getInstance().setVerificationMessageReadStatus(memberId, false);
        }
    }

    private int getNewestVerifyPosition() {
        for (int position = 0; position < getItemCount(); position++) {
            BaseMessageItem item = getItem(position);
            // The first verification item from position 0 is the newest one, because the list runs
            // newest first.
            if (item instanceof MessageItem && "V".equalsIgnoreCase(((MessageItem) item).getMessage().getType())) {
                return position;
            }
        }
        return -1;
    }
    // endregion

    // region Unblur
    /**
     * The unblur offer: free unblurs while there are some left (else coins), and the lucky draw
     * while its quota lasts.
     */
    private void bindUnblur(ItemMessageUnblurBinding binding, FooterUnblurItem item) {
        Context context = binding.getRoot().getContext();
        // The counts are captured at bind time, so a click reports the numbers the row shows.
        final int freeQuota = item.getRemainingUnblurFree();
        final int luckyDrawQuota = item.getRemainingUnblurLuckyDraw();

        binding.tvTitle.setText(context.getString(R.string.chat_unblur_title, item.getDisplayName() == null ? "" : item.getDisplayName()));
        // A count of zero or less switches the button to the coin label.
        if (freeQuota > 0) {
            binding.btnUnblurFreeOrCoin.setText(context.getString(R.string.chat_unblur_free_button, freeQuota));
        } else {
            binding.btnUnblurFreeOrCoin.setText(R.string.chat_unblur_coin_button);
        }
        binding.btnUnblurFreeOrCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUnblurChatFreeOrCoinClick(freeQuota);
            }
        });

        // The lucky-draw group is hidden whenever its count is zero or less.
        if (luckyDrawQuota > 0) {
            binding.groupUnblurLuckyDraw.setVisibility(View.VISIBLE);
            binding.btnUnblurLuckyDraw.setText(context.getString(R.string.chat_unblur_lucky_draw_button, luckyDrawQuota));
            binding.btnUnblurLuckyDraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onUnblurChatLuckyDrawClick(luckyDrawQuota);
                }
            });
        } else {
            binding.groupUnblurLuckyDraw.setVisibility(View.GONE);
        }
    }
    // endregion

    static class SenderHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is kept on the holder so binds reach the row's views directly.
         */
        final ItemMessageSenderBinding binding;

        SenderHolder(ItemMessageSenderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ReceiverHolder extends RecyclerView.ViewHolder {
        final ItemMessageReceiverBinding binding;

        ReceiverHolder(ItemMessageReceiverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VerifyHolder extends RecyclerView.ViewHolder {
        final ItemMessageVerifyBinding binding;

        VerifyHolder(ItemMessageVerifyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class UnblurHolder extends RecyclerView.ViewHolder {
        final ItemMessageUnblurBinding binding;

        UnblurHolder(ItemMessageUnblurBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
