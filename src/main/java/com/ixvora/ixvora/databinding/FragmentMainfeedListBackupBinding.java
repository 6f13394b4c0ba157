/*
 * Binds the fragment_mainfeed_list_backup layout to three typed views under a RelativeLayout root.
 * inflate() creates the layout and hands its top view to bind(). bind() finds each child by id and
 * builds the binding only if all three exist. Otherwise it throws, naming the first missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentMainfeedListBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshBtn;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMainfeedListBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull SwipeRefreshLayout refreshBtn,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshBtn = refreshBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainfeedListBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainfeedListBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root; attaching happens by hand below. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mainfeed_list_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainfeedListBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run listView, refreshBtn, tvTitle. If refreshBtn is absent, id holds
    // R.id.refreshBtn at the break, tvTitle is never searched for, and the error names refreshBtn.
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      SwipeRefreshLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass. A different root class throws a
      // ClassCastException here.
      return new FragmentMainfeedListBackupBinding((RelativeLayout) rootView, listView, refreshBtn,
          tvTitle);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
