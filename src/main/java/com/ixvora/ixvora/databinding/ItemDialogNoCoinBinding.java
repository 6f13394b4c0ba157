/*
 * Holds typed references to the views of the item_dialog_no_coin layout under a RelativeLayout
 * root. Either inflate overload builds the tree and passes its root to bind. bind looks up seven
 * required children in a fixed order and throws on the first one absent. Otherwise it passes them
 * all to the private constructor. Callers then read the fields to set text and image and to wire
 * the two ButtonPlus views, and use getRoot to display the result.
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

public final class ItemDialogNoCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonPlus INCalertCancel;

  @NonNull
  public final CustomTextView INCalertCoinBalance;

  @NonNull
  public final ImageView INCalertImage;

  /**
   * Obtained through its own id lookup, unlike rootView, which is whatever view was handed to
   * bind; the two are separate fields even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout INCalertMaster;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  private ItemDialogNoCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonPlus INCalertCancel, @NonNull CustomTextView INCalertCoinBalance,
      @NonNull ImageView INCalertImage, @NonNull RelativeLayout INCalertMaster,
      @NonNull ButtonPlus INCalertOK, @NonNull CustomTextView INCalertTitle,
      @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertCancel = INCalertCancel;
    this.INCalertCoinBalance = INCalertCoinBalance;
    this.INCalertImage = INCalertImage;
    this.INCalertMaster = INCalertMaster;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives the concrete RelativeLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemDialogNoCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogNoCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. Attaching is handled by the manual
    // addView, so root is always the inflated top view.
    View root = inflater.inflate(R.layout.item_dialog_no_coin, parent, false);
    // Requesting attachment with a null parent fails on the addView call, so a non-null parent is
    // needed in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNoCoinBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Seven lookups run in declaration order, starting with INCalertCancel and ending with
    // boxAlert. For example, if INCalertMaster and boxAlert are both absent, the break happens at
    // INCalertMaster, so id holds R.id.INCalertMaster and boxAlert is never reported.
    missingId: {
      id = R.id.INCalertCancel;
      ButtonPlus INCalertCancel = ViewBindings.findChildViewById(rootView, id);
      if (INCalertCancel == null) {
        break missingId;
      }

      id = R.id.INCalertCoinBalance;
      CustomTextView INCalertCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (INCalertCoinBalance == null) {
        break missingId;
      }

      id = R.id.INCalertImage;
      ImageView INCalertImage = ViewBindings.findChildViewById(rootView, id);
      if (INCalertImage == null) {
        break missingId;
      }

      id = R.id.INCalertMaster;
      RelativeLayout INCalertMaster = ViewBindings.findChildViewById(rootView, id);
      if (INCalertMaster == null) {
        break missingId;
      }

      id = R.id.INCalertOK;
      ButtonPlus INCalertOK = ViewBindings.findChildViewById(rootView, id);
      if (INCalertOK == null) {
        break missingId;
      }

      id = R.id.INCalertTitle;
      CustomTextView INCalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (INCalertTitle == null) {
        break missingId;
      }

      id = R.id.boxAlert;
      LinearLayout boxAlert = ViewBindings.findChildViewById(rootView, id);
      if (boxAlert == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new ItemDialogNoCoinBinding((RelativeLayout) rootView, INCalertCancel,
          INCalertCoinBalance, INCalertImage, INCalertMaster, INCalertOK, INCalertTitle, boxAlert);
    }
    // Reached only by a break, so id is the id whose lookup returned null, and getResourceName
    // turns it into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
