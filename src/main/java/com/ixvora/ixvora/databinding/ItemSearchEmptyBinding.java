/*
 * Wraps the item_search_empty layout: a LinearLayout root that holds three ButtonPlus buttons,
 * btnHoro, btnLocation and btnSpec. Inflating goes through bind, which finds the three buttons in
 * that order and throws on the first one absent, so a built binding never has a null field.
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

public final class ItemSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnHoro;

  @NonNull
  public final ButtonPlus btnLocation;

  @NonNull
  public final ButtonPlus btnSpec;

  /**
   * Refers to the root itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  private ItemSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnHoro,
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
  public static ItemSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEmptyBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // A miss on btnLocation leaves id at R.id.btnLocation and skips btnSpec. The message then
    // names btnLocation even if btnSpec is missing too.
    missingId: {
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

      // The root is cast only after the buttons are found, so a missing button is reported before
      // a non-LinearLayout root would throw ClassCastException.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      return new ItemSearchEmptyBinding((LinearLayout) rootView, btnHoro, btnLocation, btnSpec,
          emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
