/*
 * Holds direct references to the two views of a layout that pairs a swipe frame with a swipe deck,
 * so callers reach them without repeated lookups. Callers either build it through an inflate
 * overload, which hands the new root to bind, or pass an already inflated root straight to bind.
 * bind resolves both children before the constructor runs, so a binding exists only when every
 * field is non-null.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daprlabs.aaron.swipedeck.SwipeDeck;
import com.daprlabs.aaron.swipedeck.layouts.SwipeFrameLayout;
import com.ixvora.ixvora.R;

public final class FragmentMainfeedPagesingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeFrameLayout boxSwipe;

  @NonNull
  public final SwipeDeck swipeStack;

  /**
   * Private so that bind is the only way to create an instance, which guarantees both views were
   * found first.
   */
  private FragmentMainfeedPagesingleBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeFrameLayout boxSwipe, @NonNull SwipeDeck swipeStack) {
    this.rootView = rootView;
    this.boxSwipe = boxSwipe;
    this.swipeStack = swipeStack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainfeedPagesingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainfeedPagesingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params; when
    // attaching is requested, the explicit addView below does it.
    View root = inflater.inflate(R.layout.fragment_mainfeed_pagesingle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainfeedPagesingleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    missingId: {
      id = R.id.boxSwipe;
      SwipeFrameLayout boxSwipe = ViewBindings.findChildViewById(rootView, id);
      if (boxSwipe == null) {
        break missingId;
      }

      id = R.id.swipeStack;
      SwipeDeck swipeStack = ViewBindings.findChildViewById(rootView, id);
      if (swipeStack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentMainfeedPagesingleBinding((RelativeLayout) rootView, boxSwipe, swipeStack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
