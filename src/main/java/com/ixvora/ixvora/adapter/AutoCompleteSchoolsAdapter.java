package com.ixvora.ixvora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixvora.ixvora.dao.SchoolData;
import com.ixvora.ixvora.databinding.ItemSchoolBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions under the school search box. The server already matched them to the typed text, so
 * the filter keeps every school of the caller's list in its order: a picked position is an index
 * into that same list. The text put into the box for a pick is the school's title.
 */
public class AutoCompleteSchoolsAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<SchoolData> schoolDataList;
    private final Filter filter = new SchoolFilter();

    public AutoCompleteSchoolsAdapter(Context context, List<SchoolData> schoolDataList) {
        this.context = context;
        this.schoolDataList = schoolDataList;
    }

    @Override
    public int getCount() {
        return schoolDataList.size();
    }

    @Override
    public SchoolData getItem(int position) {
        return schoolDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemSchoolBinding binding;
        if (convertView == null) {
            binding = ItemSchoolBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemSchoolBinding) convertView.getTag();
        }
        binding.tvSchoolName.setText(schoolDataList.get(position).getTitle());
        return binding.getRoot();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class SchoolFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the main thread, so a copy of the list is reported.
            List<SchoolData> snapshot = new ArrayList<>(schoolDataList);
            FilterResults results = new FilterResults();
            results.values = snapshot;
            results.count = snapshot.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof SchoolData) {
                return ((SchoolData) resultValue).getTitle();
            }
            return super.convertResultToString(resultValue);
        }
    }
}
