/*
 * Holds typed views of the item_dialog_change_infomation layout: the boxButton container, three
 * ButtonPlus buttons, an image, and title and description text. inflate builds the view tree and
 * bind resolves each child by id, giving up at the first one absent. dialogLayout is not looked up
 * but set to the LinearLayout root, so two fields point at the top view.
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

public final class ItemDialogChangeInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final ButtonPlus btnCancel;

  @NonNull
  public final ButtonPlus btnConfirm;

  @NonNull
  public final ButtonPlus btnOK;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ImageView imageAlert;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemDialogChangeInfomationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxButton, @NonNull ButtonPlus btnCancel,
      @NonNull ButtonPlus btnConfirm, @NonNull ButtonPlus btnOK,
      @NonNull LinearLayout dialogLayout, @NonNull ImageView imageAlert,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.boxButton = boxButton;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnOK = btnOK;
    this.dialogLayout = dialogLayout;
    this.imageAlert = imageAlert;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChangeInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChangeInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The explicit addView below attaches the
    // root when asked, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_change_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChangeInfomationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, with btnConfirm missing, boxButton and btnCancel are found, id becomes
    // R.id.btnConfirm, and btnOK and everything after it are skipped.
    missingId: {
      id = R.id.boxButton;
      LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ButtonPlus btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      ButtonPlus btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnOK;
      ButtonPlus btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // dialogLayout is the root itself, cast rather than searched for, so it equals getRoot() and
      // needs no null check. id is left unchanged since this step never breaks. A root of another
      // type throws ClassCastException here, before the last three lookups run.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.imageAlert;
      ImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageAlert == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs once all seven id lookups have found a view.
      return new ItemDialogChangeInfomationBinding((LinearLayout) rootView, boxButton, btnCancel,
          btnConfirm, btnOK, dialogLayout, imageAlert, tvDescription, tvTitle);
    }
    // Looks up the resource name of the id left by the break, so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
