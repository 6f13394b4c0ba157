/*
 * Shows one sticker set from StickerManager as a four-column grid, picked by the set index stored
 * in the arguments. onViewCreated looks the set up, works out once whether it is locked, and hands
 * the stickers and the lock state to StickerAdapter. Each bound cell loads its picture from the
 * phone's saved copy when there is one, else through ImageUtils. A tap goes to the shared
 * ChatDetailFragment instance, which gets either the cell's bitmap for the unlock offer or the
 * sticker id to send.
 */
package com.ixvora.ixvora.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_sticker_data.Sticker;
import com.ixvora.ixvora.dao.get_sticker_data.StickerSet;
import com.ixvora.ixvora.databinding.FragmentStickerItemBinding;
import com.ixvora.ixvora.databinding.LayoutStickeritemBinding;
import com.ixvora.ixvora.manager.singleton.CoinManager;
import com.ixvora.ixvora.manager.singleton.StickerManager;
import com.ixvora.ixvora.manager.singleton.VipManager;
import com.ixvora.ixvora.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the chat's sticker panel: the stickers of one set in a grid. A paid set is locked
 * unless the user is VIP or has unlocked stickers with coins (coin type 12); a tap on a locked
 * sticker asks the open chat to offer the unlock with that sticker's picture, any other tap sends
 * the sticker.
 */
public class StickerItemFragment extends Fragment {

    private static final String KEY_SET_INDEX = "set_index";
    private static final int COLUMNS = 4;
    private static final int COIN_TYPE_STICKER = 12;

    /**
     * Position of the set in StickerManager's data list; stays 0 when no arguments were given.
     */
    private int setIndex;
    private FragmentStickerItemBinding binding;

    public static StickerItemFragment newInstance(int setIndex) {
        StickerItemFragment fragment = new StickerItemFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SET_INDEX, setIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setIndex = getArguments().getInt(KEY_SET_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStickerItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StickerSet stickerSet = getStickerSet();
        List<Sticker> stickers = new ArrayList<>();
        // The lock state is worked out once per view creation, so a VIP status or coin unlock
        // gained while this page is shown appears only when its view is rebuilt.
        boolean locked = false;
        if (stickerSet != null) {
            if (stickerSet.getStickers() != null) stickers.addAll(stickerSet.getStickers());
            // getLocked is checked for null before it is compared, so a set without the flag
            // counts as free, as does any value other than 1.
            locked = stickerSet.getLocked() != null && stickerSet.getLocked() == 1
                    && !VipManager.getInstance().isVip()
                    && !CoinManager.getInstance().isCoinUnlock(COIN_TYPE_STICKER);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        binding.recyclerView.setAdapter(new StickerAdapter(stickers, locked));
    }

    @Nullable
    private StickerSet getStickerSet() {
        // Data not loaded yet, or an index past the end of the list, gives null and so an empty
        // grid.
        if (StickerManager.getInstance().getStickerData() == null
                || StickerManager.getInstance().getStickerData().getData() == null
                || setIndex >= StickerManager.getInstance().getStickerData().getData().size()) {
            return null;
        }
        return (StickerSet) StickerManager.getInstance().getStickerData().getData().get(setIndex);
    }

    private void onStickerClick(Sticker sticker, boolean locked, LayoutStickeritemBinding itemBinding) {
        // The open chat is reached through its static instance; with no chat attached the tap does
        // nothing.
        ChatDetailFragment chatDetailFragment = ChatDetailFragment.sharedInstance;
        if (chatDetailFragment == null || !chatDetailFragment.isAdded()) return;
        if (locked) {
            // The bitmap is taken from what the cell shows at that moment, so it is null when the
            // picture has not loaded or is not a plain bitmap drawable.
            chatDetailFragment.setStickerItemUnlock(getBitmap(itemBinding.imageview.getDrawable()));
        } else if (sticker.getId() != null) {
            chatDetailFragment.setStickerItemActive(sticker.getId());
        }
    }

    @Nullable
    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static class StickerHolder extends RecyclerView.ViewHolder {
        final LayoutStickeritemBinding itemBinding;

        StickerHolder(@NonNull LayoutStickeritemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<StickerHolder> {
        private final List<Sticker> stickers;
        private final boolean locked;

        StickerAdapter(List<Sticker> stickers, boolean locked) {
            this.stickers = stickers;
            this.locked = locked;
        }

        @NonNull
        @Override
        public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerHolder(LayoutStickeritemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * A sticker already saved on the phone is shown from there; otherwise it is loaded from
         * the network.
         */
        @Override
        public void onBindViewHolder(@NonNull final StickerHolder holder, int position) {
            final Sticker sticker = stickers.get(position);
            final LayoutStickeritemBinding itemBinding = holder.itemBinding;
            String url = sticker.getUrl();
            itemBinding.imageviewLock.setVisibility(locked ? View.VISIBLE : View.GONE);
            // Clearing first cancels any load still running for this recycled cell, which would
            // otherwise finish on top of the new sticker.
            Glide.with(holder.itemView.getContext()).clear(itemBinding.imageview);
            // A missing or empty URL shows the error mark in place of any picture.
            if (url == null || url.isEmpty()) {
                itemBinding.imageview.setImageDrawable(null);
                itemBinding.imageviewError.setVisibility(View.VISIBLE);
            } else {
                itemBinding.imageviewError.setVisibility(View.GONE);
                // The saved file is checked for before it is loaded; a null result from loading
                // also falls back to the network.
                Bitmap saved = StickerManager.getInstance().isStickerFileExists(url)
                        ? StickerManager.getInstance().loadImageBitmapFromInternal(url, 1) : null;
                if (saved != null) {
                    itemBinding.imageview.setImageBitmap(saved);
                } else {
                    ImageUtils.loadImage(holder.itemView.getContext(), itemBinding.imageview, url, R.drawable.sticker_error);
                }
            }
            // The listener captures this sticker and the adapter's lock state each time the cell
            // is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStickerClick(sticker, locked, itemBinding);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
