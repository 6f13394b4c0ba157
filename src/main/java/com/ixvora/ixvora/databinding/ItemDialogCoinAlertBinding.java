/*
 * Holds typed references to the views of the item_dialog_coin_alert layout, so callers skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each required child by id, stops at the first one absent, and hands all of them to
 * the private constructor. The object never changes after that, and getRoot returns the
 * RelativeLayout that callers show or attach.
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

public final class ItemDialogCoinAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView INCalertDetail;

  @NonNull
  public final ImageView INCalertImage;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  private ItemDialogCoinAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView INCalertDetail, @NonNull ImageView INCalertImage,
      @NonNull ButtonPlus INCalertOK, @NonNull CustomTextView INCalertTitle,
      @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertDetail = INCalertDetail;
    this.INCalertImage = INCalertImage;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout instead of plain View, so callers get the concrete root type without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemDialogCoinAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from until the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCoinAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching stays
    // false here and is done by hand below, so root is always the layout's own top view, never the
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_coin_alert, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCoinAlertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Checks run in the order written, so when several views are absent the message names only the
    // first. For example, if only INCalertImage is missing, id holds R.id.INCalertImage at the
    // break and the exception text ends with that id's full resource name.
    missingId: {
      id = R.id.INCalertDetail;
      CustomTextView INCalertDetail = ViewBindings.findChildViewById(rootView, id);
      if (INCalertDetail == null) {
        break missingId;
      }

      id = R.id.INCalertImage;
      ImageView INCalertImage = ViewBindings.findChildViewById(rootView, id);
      if (INCalertImage == null) {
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

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new ItemDialogCoinAlertBinding((RelativeLayout) rootView, INCalertDetail, INCalertImage,
          INCalertOK, INCalertTitle, boxAlert);
    }
    // This is reached only through a break, so id still holds the last id looked up, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
