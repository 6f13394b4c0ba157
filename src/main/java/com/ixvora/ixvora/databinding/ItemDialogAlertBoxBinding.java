/*
 * Binds the item_dialog_alert_box layout, whose root is a RelativeLayout, to typed fields: three
 * ButtonPlus and two CustomTextView INCalert views, the boxAlert LinearLayout and the rlBoxAlertBg
 * RelativeLayout. inflate creates the tree, and bind runs seven id lookups in a fixed order,
 * returning the holder only when all succeed. The fields are final, so each bound tree yields one
 * fixed set of references.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogAlertBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonPlus INCalertCancel;

  @NonNull
  public final ButtonPlus INCalertConfirm;

  @NonNull
  public final CustomTextView INCalertDetail;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  @NonNull
  public final RelativeLayout rlBoxAlertBg;

  private ItemDialogAlertBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonPlus INCalertCancel, @NonNull ButtonPlus INCalertConfirm,
      @NonNull CustomTextView INCalertDetail, @NonNull ButtonPlus INCalertOK,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert,
      @NonNull RelativeLayout rlBoxAlertBg) {
    this.rootView = rootView;
    this.INCalertCancel = INCalertCancel;
    this.INCalertConfirm = INCalertConfirm;
    this.INCalertDetail = INCalertDetail;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
    this.rlBoxAlertBg = rlBoxAlertBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlertBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlertBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater. Attachment happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_alert_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlertBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, a layout lacking INCalertOK passes the first three lookups, sets id to
    // R.id.INCalertOK and breaks. INCalertTitle, boxAlert and rlBoxAlertBg are then never checked.
    missingId: {
      id = R.id.INCalertCancel;
      ButtonPlus INCalertCancel = ViewBindings.findChildViewById(rootView, id);
      if (INCalertCancel == null) {
        break missingId;
      }

      id = R.id.INCalertConfirm;
      ButtonPlus INCalertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (INCalertConfirm == null) {
        break missingId;
      }

      id = R.id.INCalertDetail;
      CustomTextView INCalertDetail = ViewBindings.findChildViewById(rootView, id);
      if (INCalertDetail == null) {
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

      // findChildViewById does not match the root, so rlBoxAlertBg is always a descendant
      // RelativeLayout, separate from the root RelativeLayout.
      id = R.id.rlBoxAlertBg;
      RelativeLayout rlBoxAlertBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBoxAlertBg == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException, but only
      // after all seven lookups passed.
      return new ItemDialogAlertBoxBinding((RelativeLayout) rootView, INCalertCancel, INCalertConfirm,
          INCalertDetail, INCalertOK, INCalertTitle, boxAlert, rlBoxAlertBg);
    }
    // Reports the failing view by resource name rather than by raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
