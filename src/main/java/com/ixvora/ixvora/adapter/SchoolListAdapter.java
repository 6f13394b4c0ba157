package com.ixvora.ixvora.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixvora.ixvora.dao.SchoolData;
import com.ixvora.ixvora.databinding.ItemSchoolEditBinding;
import com.ixvora.ixvora.util.ListViewUtil;

import java.util.List;

/**
 * The schools on the profile edit screen. It shows the caller's own list, which the caller fills
 * and changes before notifying; the close button of a row takes that school out of the list. The
 * list view is not scrollable on its own, so its height is measured again after a removal.
 */
public class SchoolListAdapter extends BaseAdapter {

    private List<SchoolData> schoolDataList;

    public void setSchoolDataList(List<SchoolData> schoolDataList) {
        this.schoolDataList = schoolDataList;
    }

    @Override
    public int getCount() {
        return schoolDataList == null ? 0 : schoolDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemSchoolEditBinding binding;
        if (convertView == null) {
            binding = ItemSchoolEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemSchoolEditBinding) convertView.getTag();
        }

        SchoolData schoolData = schoolDataList.get(position);
        binding.schoolTextView.setText(schoolData.getTitle());
        binding.schoolCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < schoolDataList.size()) {
                    schoolDataList.remove(position);
                    notifyDataSetChanged();
                    if (parent instanceof ListView) {
                        ListViewUtil.setListViewHeightBasedOnChildren((ListView) parent);
                    }
                }
            }
        });
        return binding.getRoot();
    }
}
