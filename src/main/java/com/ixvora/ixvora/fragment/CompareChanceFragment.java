package com.ixvora.ixvora.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.dao.get_search_member.CompareItem;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.databinding.ItemCompareChangeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Chance part of the compare sheet: how well I fit what the member is looking for, one row per
 * preference of the member with my value, the member's wish and a bar for the fit (the member's
 * Chance items). It uses the same list screen as the spec part.
 */
public class CompareChanceFragment extends CompareSpecFragment {

    public static CompareChanceFragment newInstance(MemberListData memberListData) {
        return withMember(new CompareChanceFragment(), memberListData);
    }

    /** The rows of this part: the member's Chance items. */
    @Override
    RecyclerView.Adapter<?> createAdapter(MemberListData memberListData) {
        List<CompareItem> items = new ArrayList<>();
        if (memberListData != null && memberListData.getChance() != null && memberListData.getChance().getItems() != null) {
            items.addAll(memberListData.getChance().getItems());
        }
        return new CompareChanceAdapter(items);
    }

    private static class CompareChanceHolder extends RecyclerView.ViewHolder {
        final ItemCompareChangeBinding itemBinding;

        CompareChanceHolder(@NonNull ItemCompareChangeBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    private static class CompareChanceAdapter extends RecyclerView.Adapter<CompareChanceHolder> {
        private final List<CompareItem> items;

        CompareChanceAdapter(List<CompareItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public CompareChanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CompareChanceHolder(ItemCompareChangeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * The score is a fraction: 0.456 shows as 46% and fills the bar to 46 of 100.
         */
        @Override
        public void onBindViewHolder(@NonNull CompareChanceHolder holder, int position) {
            CompareItem item = items.get(position);
            int percent = item.getScore() == null ? 0 : (int) Math.round(item.getScore() * 100D);
            holder.itemBinding.tvTitle.setText(item.getTitle());
            holder.itemBinding.tvOwner.setText(item.getOwner());
            holder.itemBinding.tvMember.setText(item.getMember());
            holder.itemBinding.tvPercent.setText(percent + "%");
            holder.itemBinding.progressBar.setMax(100);
            holder.itemBinding.progressBar.setProgress(percent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
