/*
 * Gives typed access to the views of the item_dialog_use_coin layout: the root RelativeLayout plus
 * eight views found inside it by id. Either inflate overload inflates the layout and hands its
 * root to bind. Callers that inflated the layout some other way call bind directly. bind looks the
 * ids up in a fixed order and builds an instance only when every lookup succeeds, so each public
 * field is non-null for the object's whole life. All fields are final and set once in the private
 * constructor, so an instance holds no state beyond these view references.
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

public final class ItemDialogUseCoinBinding implements ViewBinding {
  /**
   * The object bind received, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set only by the private constructor. Its sole caller is bind, after
   * every lookup has succeeded, so none of these fields is ever null.
   */
  @NonNull
  public final ButtonPlus INCalertCancel;

  @NonNull
  public final CustomTextView INCalertCoinBalance;

  @NonNull
  public final CustomTextView INCalertCoinUse;

  @NonNull
  public final ImageView INCalertImage;

  /**
   * Found by searching the root's descendants, so it is a nested RelativeLayout and not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout INCalertMaster;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  private ItemDialogUseCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonPlus INCalertCancel, @NonNull CustomTextView INCalertCoinBalance,
      @NonNull CustomTextView INCalertCoinUse, @NonNull ImageView INCalertImage,
      @NonNull RelativeLayout INCalertMaster, @NonNull ButtonPlus INCalertOK,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertCancel = INCalertCancel;
    this.INCalertCoinBalance = INCalertCoinBalance;
    this.INCalertCoinUse = INCalertCoinUse;
    this.INCalertImage = INCalertImage;
    this.INCalertMaster = INCalertMaster;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogUseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogUseCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs. A non-null parent is still used to build layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_dialog_use_coin, parent, false);
    // A non-null parent is required when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogUseCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and the break leaves
    // the block, id still names the view that failed, and only the first failure in this order is
    // reported. For example, if the layout lacks INCalertCoinUse, the INCalertCancel and
    // INCalertCoinBalance lookups succeed, id holds R.id.INCalertCoinUse when the break fires, and
    // the message carries that resource name.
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

      id = R.id.INCalertCoinUse;
      CustomTextView INCalertCoinUse = ViewBindings.findChildViewById(rootView, id);
      if (INCalertCoinUse == null) {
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

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new ItemDialogUseCoinBinding((RelativeLayout) rootView, INCalertCancel,
          INCalertCoinBalance, INCalertCoinUse, INCalertImage, INCalertMaster, INCalertOK,
          INCalertTitle, boxAlert);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
