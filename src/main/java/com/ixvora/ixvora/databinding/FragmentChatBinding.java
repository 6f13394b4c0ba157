/*
 * Binds the chat fragment layout: a banner container, an ad image, a RecyclerView and a
 * SwipeRefreshLayout under a LinearLayout root. inflate produces the tree and passes it to bind.
 * bind finds the four children by id in order and throws, naming the first one missing.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.banner_container; the field name differs from the resource entry, so search
   * the layout for banner_container.
   */
  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView ivAdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a SwipeRefreshLayout container, not a button, whatever its name suggests.
   */
  @NonNull
  public final SwipeRefreshLayout refreshBtn;

  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerContainer,
      @NonNull ImageView ivAdContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshBtn) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivAdContainer = ivAdContainer;
    this.recyclerView = recyclerView;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root pointing at the fragment's own top view; when attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out to the throw with id left at the failed entry. If recyclerView
    // is missing, the first two succeed and refreshBtn is never searched.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ivAdContainer;
      ImageView ivAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivAdContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshBtn;
      SwipeRefreshLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException.
      return new FragmentChatBinding((LinearLayout) rootView, bannerContainer, ivAdContainer,
          recyclerView, refreshBtn);
    }
    // The message reads, for instance, Missing required view with ID:
    // com.ixvora.ixvora:id/refreshBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
