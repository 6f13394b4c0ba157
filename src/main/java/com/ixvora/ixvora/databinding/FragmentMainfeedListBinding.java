/*
 * Binds the fragment_mainfeed_list layout to four typed views under a RelativeLayout root.
 * inflate() creates the layout with false for attachment and optionally adds it to the parent
 * itself, then passes the top view to bind(). bind() finds the children in a fixed order and
 * constructs the binding only when every one is present. A missing id stops the search at that
 * point and throws with the id's resource name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentMainfeedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxSearchTitle;

  @NonNull
  public final ImageView ivHoro;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMainfeedListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxSearchTitle, @NonNull ImageView ivHoro,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.boxSearchTitle = boxSearchTitle;
    this.ivHoro = ivHoro;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainfeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainfeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's own top view, which bind() needs. The
    // parent is used only for layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_mainfeed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainfeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw, with id still set
    // to the view that was not found. Example: if ivHoro is missing, boxSearchTitle was already
    // found and is discarded, recyclerView and tvTitle are not searched for, and the message names
    // ivHoro.
    missingId: {
      id = R.id.boxSearchTitle;
      LinearLayout boxSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxSearchTitle == null) {
        break missingId;
      }

      id = R.id.ivHoro;
      ImageView ivHoro = ViewBindings.findChildViewById(rootView, id);
      if (ivHoro == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once all four views are found. A layout with
      // another root class fails here with a ClassCastException.
      return new FragmentMainfeedListBinding((RelativeLayout) rootView, boxSearchTitle, ivHoro,
          recyclerView, tvTitle);
    }
    // getResourceName converts the failing id to its package:type/entry name. It would itself
    // throw if the id were unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
