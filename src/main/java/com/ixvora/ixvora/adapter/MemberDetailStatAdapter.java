/*
 * Binds a list of StatItem objects into RecyclerView rows. setStatItemList only stores the list
 * and does not notify, so the caller must trigger a redraw after it. Each bind reads VipManager
 * again, so a change in VIP status shows only on rows bound after the change.
 */
package com.ixvora.ixvora.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.dao.stat.StatItem;
import com.ixvora.ixvora.databinding.ItemMemberDetailStatBinding;
import com.ixvora.ixvora.manager.singleton.VipManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics boxes of a member's profile, two per row. Non-VIP users see every box locked
 * (the lock cover instead of the value); VIP users see the values, and boxes without data are
 * dimmed. A tap on any box is reported, the host decides between the shop and the detail dialog.
 */
public class MemberDetailStatAdapter extends RecyclerView.Adapter<MemberDetailStatAdapter.StatHolder> {

    /**
     * Alpha for VIP boxes whose item reports no data: half opaque.
     */
    private static final float ALPHA_NO_DATA = 0.5f;

    private List<StatItem> statItemList = new ArrayList<>();
    private StatAdapterListener listener;

    public interface StatAdapterListener {
        void onStatItemClickListener(StatItem statItem);
    }

    public void setListener(StatAdapterListener listener) {
        this.listener = listener;
    }

    public void setStatItemList(List<StatItem> statItemList) {
        // A null list becomes an empty one, so getItemCount answers 0. A non-null list is kept as
        // given, so the caller's later changes to it show on the next bind.
        this.statItemList = statItemList == null ? new ArrayList<StatItem>() : statItemList;
    }

    @NonNull
    @Override
    public StatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatHolder(ItemMemberDetailStatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatHolder holder, int position) {
        final StatItem statItem = statItemList.get(position);
        ItemMemberDetailStatBinding binding = holder.binding;

        // A resource id of 0 means no icon. The drawable is cleared so that a recycled holder does
        // not keep the previous item's icon.
        if (statItem.getImgRes() != 0) {
            binding.ivIcon.setImageResource(statItem.getImgRes());
        } else {
            binding.ivIcon.setImageDrawable(null);
        }
        binding.tvTitle.setText(statItem.getTitle());
        // A colour id of 0 falls back to the colours the layout inflated with. A recycled holder
        // may still carry another item's colour.
        if (statItem.getColorRes() != 0) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), statItem.getColorRes()));
        } else {
            binding.tvTitle.setTextColor(holder.defaultTitleColors);
        }

        if (VipManager.getInstance().isVip()) {
            binding.boxLock.setVisibility(View.GONE);
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(statItem.getDescription());
            holder.itemView.setAlpha(statItem.isHaveData() ? 1f : ALPHA_NO_DATA);
        } else {
            binding.boxLock.setVisibility(View.VISIBLE);
            binding.tvDescription.setVisibility(View.GONE);
            // Alpha goes back to full because a holder recycled from a VIP bind may still be at
            // the dimmed value.
            holder.itemView.setAlpha(1f);
        }

        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStatItemClickListener(statItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return statItemList.size();
    }

    static class StatHolder extends RecyclerView.ViewHolder {
        final ItemMemberDetailStatBinding binding;
        final ColorStateList defaultTitleColors;

        StatHolder(@NonNull ItemMemberDetailStatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Saved before any bind changes the title colour, so it stays the layout's own colour
            // list.
            this.defaultTitleColors = binding.tvTitle.getTextColors();
        }
    }
}
