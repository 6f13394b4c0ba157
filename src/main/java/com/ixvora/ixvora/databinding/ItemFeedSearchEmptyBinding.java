/*
 * Holds typed references to the views of the item_feed_search_empty layout, a LinearLayout root
 * with three ButtonPlus buttons, btnHoro, btnLocation and btnSpec. The inflate methods create the
 * layout and pass it to bind, which finds the buttons by id and exposes the root a second time as
 * emptyLayout. If a button is absent, bind throws with its resource name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class ItemFeedSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnHoro;

  @NonNull
  public final ButtonPlus btnLocation;

  @NonNull
  public final ButtonPlus btnSpec;

  /**
   * The root LinearLayout itself, not a nested child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  private ItemFeedSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnHoro,
      @NonNull ButtonPlus btnLocation, @NonNull ButtonPlus btnSpec,
      @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.btnHoro = btnHoro;
    this.btnLocation = btnLocation;
    this.btnSpec = btnSpec;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_feed_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedSearchEmptyBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      // Buttons are checked in the order btnHoro, btnLocation, btnSpec, and only the first missing
      // one is named.
      id = R.id.btnHoro;
      ButtonPlus btnHoro = ViewBindings.findChildViewById(rootView, id);
      if (btnHoro == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      ButtonPlus btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnSpec;
      ButtonPlus btnSpec = ViewBindings.findChildViewById(rootView, id);
      if (btnSpec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; it runs only
      // after all three buttons were found.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      return new ItemFeedSearchEmptyBinding((LinearLayout) rootView, btnHoro, btnLocation, btnSpec,
          emptyLayout);
    }
    // For example, a layout without btnSpec yields a message ending in id/btnSpec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
