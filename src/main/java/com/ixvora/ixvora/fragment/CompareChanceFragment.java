package com.ixvora.ixvora.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvora.ixvora.dao.get_search_member.CompareItem;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.databinding.FragmentCompareSpecBinding;
import com.ixvora.ixvora.databinding.ItemCompareChangeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Chance part of the compare sheet: how well I fit what the member is looking for, one row per
 * preference of the member with my value, the member's wish and a bar for the fit (the member's
 * Chance items). It uses the same list screen as the spec part.
 */
public class CompareChanceFragment extends Fragment {

    private static final String KEY_MEMBER = "key_member";

    private MemberListData memberListData;
    private FragmentCompareSpecBinding binding;

    public static CompareChanceFragment newInstance(MemberListData memberListData) {
        CompareChanceFragment fragment = new CompareChanceFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_MEMBER, memberListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberListData = getArguments().getParcelable(KEY_MEMBER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCompareSpecBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CompareItem> items = new ArrayList<>();
        if (memberListData != null && memberListData.getChance() != null && memberListData.getChance().getItems() != null) {
            items.addAll(memberListData.getChance().getItems());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(new CompareChanceAdapter(items));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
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
