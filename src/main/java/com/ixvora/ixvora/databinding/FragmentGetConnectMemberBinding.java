/*
 * Binds the fragment_get_connect_member layout: a ListView, a SwipeRefreshLayout, and a group made
 * of a RelativeLayout, an ImageView and three CustomTextViews. inflate builds the layout and hands
 * the root to bind. bind resolves all seven child ids in order and returns a holder only if every
 * one exists; otherwise it throws a NullPointerException naming the first absent id. The root must
 * be a RelativeLayout.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentGetConnectMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blankScreen;

  @NonNull
  public final ImageView imgBlank;

  @NonNull
  public final ListView listView;

  /**
   * Held as SwipeRefreshLayout, so the layout element with this id must be that type or a
   * subclass; otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshBtn;

  @NonNull
  public final CustomTextView textBlank1;

  @NonNull
  public final CustomTextView textBlank2;

  @NonNull
  public final CustomTextView textBlank3;

  private FragmentGetConnectMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blankScreen, @NonNull ImageView imgBlank, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshBtn, @NonNull CustomTextView textBlank1,
      @NonNull CustomTextView textBlank2, @NonNull CustomTextView textBlank3) {
    this.rootView = rootView;
    this.blankScreen = blankScreen;
    this.imgBlank = imgBlank;
    this.listView = listView;
    this.refreshBtn = refreshBtn;
    this.textBlank1 = textBlank1;
    this.textBlank2 = textBlank2;
    this.textBlank3 = textBlank3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetConnectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetConnectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_get_connect_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetConnectMemberBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.blankScreen;
      RelativeLayout blankScreen = ViewBindings.findChildViewById(rootView, id);
      if (blankScreen == null) {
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

      // The ids use underscores, textBlank_1 to textBlank_3, while the fields are textBlank1 to
      // textBlank3; the lookup goes by the id names alone.
      id = R.id.textBlank_1;
      CustomTextView textBlank1 = ViewBindings.findChildViewById(rootView, id);
      if (textBlank1 == null) {
        break missingId;
      }

      id = R.id.textBlank_2;
      CustomTextView textBlank2 = ViewBindings.findChildViewById(rootView, id);
      if (textBlank2 == null) {
        break missingId;
      }

      id = R.id.textBlank_3;
      CustomTextView textBlank3 = ViewBindings.findChildViewById(rootView, id);
      if (textBlank3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every @NonNull field receives a
      // real view; the root cast still needs a RelativeLayout.
      return new FragmentGetConnectMemberBinding((RelativeLayout) rootView, blankScreen, imgBlank,
          listView, refreshBtn, textBlank1, textBlank2, textBlank3);
    }
    // The resource name of whichever id was last assigned before the break becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
