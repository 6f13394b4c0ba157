/*
 * Wraps the fragment_unblock layout, whose root is a RelativeLayout, and exposes five children:
 * boxEmpty, imgBlank, listView, refreshBtn (a SwipeRefreshLayout) and textBlank1. Both inflate
 * overloads call bind, which checks each id in field order and constructs the binding only when
 * all are found, so no field is ever null.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentUnblockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxEmpty;

  @NonNull
  public final ImageView imgBlank;

  @NonNull
  public final ListView listView;

  /**
   * Despite its name, refreshBtn is typed and looked up as a SwipeRefreshLayout, so the layout
   * must declare one with this id or the lookup's cast fails.
   */
  @NonNull
  public final SwipeRefreshLayout refreshBtn;

  /**
   * Bound from id textBlank_1; the field name drops the underscore.
   */
  @NonNull
  public final CustomTextView textBlank1;

  /**
   * Only bind calls this, passing views in the same order as the fields.
   */
  private FragmentUnblockBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout boxEmpty,
      @NonNull ImageView imgBlank, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshBtn, @NonNull CustomTextView textBlank1) {
    this.rootView = rootView;
    this.boxEmpty = boxEmpty;
    this.imgBlank = imgBlank;
    this.listView = listView;
    this.refreshBtn = refreshBtn;
    this.textBlank1 = textBlank1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true it
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_unblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnblockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is boxEmpty, imgBlank, listView, refreshBtn, textBlank_1, and id always holds
    // the one being checked, so a break reports the earliest missing view.
    missingId: {
      id = R.id.boxEmpty;
      LinearLayout boxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (boxEmpty == null) {
        break missingId;
      }

      id = R.id.imgBlank;
      ImageView imgBlank = ViewBindings.findChildViewById(rootView, id);
      if (imgBlank == null) {
        break missingId;
      }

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

      id = R.id.textBlank_1;
      CustomTextView textBlank1 = ViewBindings.findChildViewById(rootView, id);
      if (textBlank1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException here.
      return new FragmentUnblockBinding((RelativeLayout) rootView, boxEmpty, imgBlank, listView,
          refreshBtn, textBlank1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if listView and textBlank_1 are both absent, only listView's resource name
    // appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
