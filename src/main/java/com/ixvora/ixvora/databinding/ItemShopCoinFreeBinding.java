/*
 * Wraps the item_shop_coin_free layout, holding typed references to a ButtonPlus, two ImageViews
 * and four CustomTextViews under a LinearLayout root. Each inflate path inflates without
 * attaching, adds the root to parent only on request, then calls bind. bind resolves the seven
 * children in a fixed order and constructs the binding only when all are found. Otherwise it
 * throws an exception naming the first missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemShopCoinFreeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind sets it from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnFree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ribbonFree;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvFree;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUpdate;

  private ItemShopCoinFreeBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnFree,
      @NonNull ImageView ivIcon, @NonNull ImageView ribbonFree,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvFree,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUpdate) {
    this.rootView = rootView;
    this.btnFree = btnFree;
    this.ivIcon = ivIcon;
    this.ribbonFree = ribbonFree;
    this.tvDescription = tvDescription;
    this.tvFree = tvFree;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCoinFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCoinFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build the root's layout params. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shop_coin_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCoinFreeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // Breaking from this block carries the current id to the throw. If ivIcon and tvTitle are both
    // absent, the search stops at ivIcon, so only ivIcon is named and the five lookups after it
    // never run.
    missingId: {
      id = R.id.btnFree;
      ButtonPlus btnFree = ViewBindings.findChildViewById(rootView, id);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ribbonFree;
      ImageView ribbonFree = ViewBindings.findChildViewById(rootView, id);
      if (ribbonFree == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFree;
      CustomTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      CustomTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new ItemShopCoinFreeBinding((LinearLayout) rootView, btnFree, ivIcon, ribbonFree,
          tvDescription, tvFree, tvTitle, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
