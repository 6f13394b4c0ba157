/*
 * Wraps the shop VIP pay item layout with typed references to its buy button, icon, ribbon image
 * and text views for title, description, amount, unit amount, discounted price and percent saved.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * view to bind. Both paths end in bind, which resolves every child by id before the private
 * constructor stores them. After construction the references are final, and getRoot returns the
 * LinearLayout at the top of the layout.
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

public final class ItemShopVipPayBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts whatever view it receives to LinearLayout when
   * calling the constructor, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnBuy;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ribbonSave;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvPercentSave;

  @NonNull
  public final CustomTextView tvPriceDiscount;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnitAmount;

  private ItemShopVipPayBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnBuy,
      @NonNull CustomTextView btnSave, @NonNull ImageView ivIcon, @NonNull ImageView ribbonSave,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvDescription,
      @NonNull CustomTextView tvPercentSave, @NonNull CustomTextView tvPriceDiscount,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUnitAmount) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnSave = btnSave;
    this.ivIcon = ivIcon;
    this.ribbonSave = ribbonSave;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvPercentSave = tvPercentSave;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvTitle = tvTitle;
    this.tvUnitAmount = tvUnitAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attachToParent false, so the
    // root comes back detached and without layout params generated for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params for it without
    // adding the view; adding is done by hand below, which means attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_shop_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopVipPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view that failed; if
    // tvAmount and tvTitle were both absent, the exception names tvAmount, because tvAmount is
    // checked first.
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

      id = R.id.tvUnitAmount;
      CustomTextView tvUnitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitAmount == null) {
        break missingId;
      }

      return new ItemShopVipPayBinding((LinearLayout) rootView, btnBuy, btnSave, ivIcon,
          ribbonSave, tvAmount, tvDescription, tvPercentSave, tvPriceDiscount, tvTitle,
          tvUnitAmount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
