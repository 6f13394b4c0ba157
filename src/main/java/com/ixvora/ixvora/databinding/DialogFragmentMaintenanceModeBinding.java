/*
 * Binds the views of the maintenance-mode dialog layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the tree from the layout and hands it
 * to bind; a caller that already holds the tree can call bind directly. bind finds each required
 * child by id in a fixed order and builds the instance only when all are found. Otherwise it
 * throws, naming the first id that was absent. The fields are references set once in the
 * constructor.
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
import com.ixvora.ixvora.manager.CustomTextView;

public final class DialogFragmentMaintenanceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private DialogFragmentMaintenanceModeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus INCalertCancel, @NonNull ButtonPlus INCalertConfirm,
      @NonNull CustomTextView INCalertDetail, @NonNull ButtonPlus INCalertOK,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertCancel = INCalertCancel;
    this.INCalertConfirm = INCalertConfirm;
    this.INCalertDetail = INCalertDetail;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMaintenanceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMaintenanceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the call returns the layout's own root rather
    // than the parent, and bind gets the dialog content it expects. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_maintenance_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMaintenanceModeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. For example, if INCalertConfirm and INCalertOK are both absent, the
    // lookups stop at INCalertConfirm and only that id is reported.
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

      // The root itself serves as boxAlert, so no lookup is done. The cast throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout boxAlert = (LinearLayout) rootView;

      return new DialogFragmentMaintenanceModeBinding((LinearLayout) rootView, INCalertCancel,
          INCalertConfirm, INCalertDetail, INCalertOK, INCalertTitle, boxAlert);
    }
    // getResourceName returns the package:type/entry form, such as
    // com.ixvora.ixvora:id/INCalertTitle, so the message shows the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
