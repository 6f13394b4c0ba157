/*
 * Shows a member's Spec comparison rows as a non-scrolling list inside the compare sheet, taking
 * the member from its arguments. onViewCreated asks createAdapter for the rows, and
 * CompareChanceFragment reuses this class through withMember and an override of createAdapter to
 * show its own items with the same screen.
 */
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
import com.ixvora.ixvora.view.CompareSpecView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spec part of the compare sheet: one row per partner preference of mine, with what the member
 * has and a badge for how well it fits (the member's Spec items; the overall score is shown by the
 * sheet itself).
 */
public class CompareSpecFragment extends Fragment {

    /**
     * One key for this class and its subclasses, since withMember writes it for both.
     */
    private static final String KEY_MEMBER = "key_member";

    private MemberListData memberListData;
    private FragmentCompareSpecBinding binding;

    public static CompareSpecFragment newInstance(MemberListData memberListData) {
        return withMember(new CompareSpecFragment(), memberListData);
    }

    /**
     * Generic so CompareChanceFragment.newInstance gets back its own type while sharing the
     * argument setup.
     */
    static <T extends CompareSpecFragment> T withMember(T fragment, MemberListData memberListData) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_MEMBER, memberListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave memberListData null, and createAdapter then yields an empty
        // list.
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
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The rows scroll with the sheet's own scroll view.
        binding.recyclerView.setNestedScrollingEnabled(false);
        // memberListData was read in onCreate, which runs before onViewCreated.
        binding.recyclerView.setAdapter(createAdapter(memberListData));
    }

    /** The rows of this part: the member's Spec items. */
    RecyclerView.Adapter<?> createAdapter(MemberListData memberListData) {
        // Items are copied into a new list, so the adapter does not hold the member's own list.
        List<CompareItem> items = new ArrayList<>();
        if (memberListData != null && memberListData.getSpec() != null && memberListData.getSpec().getItems() != null) {
            items.addAll(memberListData.getSpec().getItems());
        }
        return new CompareSpecAdapter(items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static class CompareSpecHolder extends RecyclerView.ViewHolder {
        final CompareSpecView compareSpecView;

        CompareSpecHolder(@NonNull CompareSpecView itemView) {
            super(itemView);
            compareSpecView = itemView;
        }
    }

    private static class CompareSpecAdapter extends RecyclerView.Adapter<CompareSpecHolder> {
        private final List<CompareItem> items;

        CompareSpecAdapter(List<CompareItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public CompareSpecHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated from a layout, so the full-width layout
            // params must be set here.
            CompareSpecView view = new CompareSpecView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CompareSpecHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CompareSpecHolder holder, int position) {
            CompareItem item = items.get(position);
            holder.compareSpecView.setKeyText(item.getTitle());
            holder.compareSpecView.setDetailText(item.getMember());
            // The score is passed on as the raw value, unlike the Chance rows, which turn it into
            // a percent first.
            holder.compareSpecView.setBadgeIcon(item.getScore());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
