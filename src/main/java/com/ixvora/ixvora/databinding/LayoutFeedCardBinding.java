/*
 * Binds the layout_feed_card layout, a RelativeLayout root containing a CardView. bind looks up
 * only cardView by id. transitionName is not looked up but set to the root itself, so it and
 * getRoot return the same object.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class LayoutFeedCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, assigned in bind from the root cast rather than found by id.
   */
  @NonNull
  public final RelativeLayout transitionName;

  private LayoutFeedCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout transitionName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.transitionName = transitionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root view is taken directly; a
      // root of another class throws ClassCastException here.
      RelativeLayout transitionName = (RelativeLayout) rootView;

      return new LayoutFeedCardBinding((RelativeLayout) rootView, cardView, transitionName);
    }
    // Reached only when cardView is absent, so the message always names cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
