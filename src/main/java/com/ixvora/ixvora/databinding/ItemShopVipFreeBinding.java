/*
 * Wraps the item_shop_vip_free layout, exposing two container views, a ButtonPlus, two ImageViews
 * and five CustomTextViews under a LinearLayout root. The inflate overloads create the view tree,
 * optionally attach it to a parent and hand it to bind. bind resolves the ten children one after
 * another and returns a binding only when all are present, so a caller holding an instance can use
 * every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemShopVipFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout, and boxIcon as a RelativeLayout. The layout must use these types for
   * these ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout boxDescription;

  @NonNull
  public final RelativeLayout boxIcon;

  @NonNull
  public final ButtonPlus btnFree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ribbonFree;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvFree;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnitAmount;

  /**
   * Private; only bind calls it, after each of the ten arguments has passed its null check.
   */
  private ItemShopVipFreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxDescription, @NonNull RelativeLayout boxIcon,
      @NonNull ButtonPlus btnFree, @NonNull ImageView ivIcon, @NonNull ImageView ribbonFree,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvFree, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUnitAmount) {
    this.rootView = rootView;
    this.boxDescription = boxDescription;
    this.boxIcon = boxIcon;
    this.btnFree = btnFree;
    this.ivIcon = ivIcon;
    this.ribbonFree = ribbonFree;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvFree = tvFree;
    this.tvTitle = tvTitle;
    this.tvUnitAmount = tvUnitAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopVipFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopVipFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. Attaching happens only in the addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_shop_vip_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopVipFreeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // Each lookup overwrites id before searching, so on a break id names the first absent view.
    // With ribbonFree missing, the five text-view lookups after it are skipped and the message
    // names ribbonFree.
    missingId: {
      id = R.id.boxDescription;
      LinearLayout boxDescription = ViewBindings.findChildViewById(rootView, id);
      if (boxDescription == null) {
        break missingId;
      }

      id = R.id.boxIcon;
      RelativeLayout boxIcon = ViewBindings.findChildViewById(rootView, id);
      if (boxIcon == null) {
        break missingId;
      }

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

      id = R.id.tvAmount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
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

      id = R.id.tvUnitAmount;
      CustomTextView tvUnitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitAmount == null) {
        break missingId;
      }

      return new ItemShopVipFreeBinding((LinearLayout) rootView, boxDescription, boxIcon, btnFree,
          ivIcon, ribbonFree, tvAmount, tvDescription, tvFree, tvTitle, tvUnitAmount);
    }
    // getResourceName turns the numeric id into its resource name for the message. If the id is
    // not known to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
