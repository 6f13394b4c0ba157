/*
 * Supplies one CompareSpecView row per key, filling it with the key, the detail text and the badge
 * value found at the same index in three parallel lists; nothing shows until setValue is called.
 */
package com.ixvora.ixvora.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvora.ixvora.view.CompareSpecView;

import java.util.List;

public class CompareSpecListViewAdapter extends BaseAdapter {

	private List<String> keyObj;
	private List<Double> valObj;
    private List<String> detailObj;

	/**
	 * The lists are stored as given, so valObj and detailObj must be at least as long as keyObj.
	 */
	public void setValue(List<String> keyObj, List<Double> valObj, List<String> detailObj) {
		this.keyObj = keyObj;
        this.valObj = valObj;
        this.detailObj = detailObj;
	}

	@Override
	public int getCount() {
		return keyObj == null ? 0 : keyObj.size();
	}

	@Override
	public Object getItem(int i) {
		return keyObj.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
    	View v;
    	// Recycled rows are reused, since only one view type exists.
    	v = view != null ? (CompareSpecView) view : new CompareSpecView(viewGroup.getContext());
        ((CompareSpecView) v).setKeyText(keyObj.get(i));
		((CompareSpecView) v).setDetailText(detailObj.get(i));
		((CompareSpecView) v).setBadgeIcon(valObj.get(i));
		return v;
	}

	@Override
	public int getItemViewType(int i) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

}
