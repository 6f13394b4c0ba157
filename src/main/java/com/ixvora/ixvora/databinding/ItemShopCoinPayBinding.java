/*
 * Wraps the item_shop_coin_pay layout, exposing a buy button, a save label, two images and four
 * more text views under a LinearLayout root. Callers either use one of the two inflate overloads
 * or pass an existing view to bind. Both paths end in bind, which finds the eight children in
 * order and builds the binding only when none is missing.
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

public final class ItemShopCoinPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnBuy;

  /**
   * Typed as CustomTextView despite its name, so the view under this id must be of that type. A
   * different view type makes the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ribbonSave;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvPercentSave;

  @NonNull
  public final CustomTextView tvPriceDiscount;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field it passes has been
   * null-checked.
   */
  private ItemShopCoinPayBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnBuy,
      @NonNull CustomTextView btnSave, @NonNull ImageView ivIcon, @NonNull ImageView ribbonSave,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvPercentSave,
      @NonNull CustomTextView tvPriceDiscount, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnSave = btnSave;
    this.ivIcon = ivIcon;
    this.ribbonSave = ribbonSave;
    this.tvDescription = tvDescription;
    this.tvPercentSave = tvPercentSave;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCoinPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params, and false skips the addView step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCoinPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_coin_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCoinPayBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // Eight lookups run in this order, and the first null breaks out with id still naming that
    // view. If btnBuy is missing, nothing else is checked and the message names btnBuy alone.
    missingId: {
      id = R.id.btnBuy;
      ButtonPlus btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ribbonSave;
      ImageView ribbonSave = ViewBindings.findChildViewById(rootView, id);
      if (ribbonSave == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPercentSave;
      CustomTextView tvPercentSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSave == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      CustomTextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only once every child is found, so a wrong root type surfaces as
      // ClassCastException here.
      return new ItemShopCoinPayBinding((LinearLayout) rootView, btnBuy, btnSave, ivIcon,
          ribbonSave, tvDescription, tvPercentSave, tvPriceDiscount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
