/*
 * Gives typed access to the item_dialog_alert_box_full layout under a RelativeLayout root: the
 * INCalert detail, image, OK, skip, skip-text and title views, plus boxAlert. inflate builds the
 * tree from the layout resource, then bind looks up all seven children by id in declaration order.
 * It throws on the first one missing and otherwise returns a holder whose references never change.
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

public final class ItemDialogAlertBoxFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView INCalertDetail;

  @NonNull
  public final ImageView INCalertImage;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final LinearLayout INCalertSkip;

  @NonNull
  public final CustomTextView INCalertSkipText;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  private ItemDialogAlertBoxFullBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView INCalertDetail, @NonNull ImageView INCalertImage,
      @NonNull ButtonPlus INCalertOK, @NonNull LinearLayout INCalertSkip,
      @NonNull CustomTextView INCalertSkipText, @NonNull CustomTextView INCalertTitle,
      @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertDetail = INCalertDetail;
    this.INCalertImage = INCalertImage;
    this.INCalertOK = INCalertOK;
    this.INCalertSkip = INCalertSkip;
    this.INCalertSkipText = INCalertSkipText;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlertBoxFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlertBoxFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Whether the root joins it is decided
    // by attachToParent below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_dialog_alert_box_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlertBoxFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if INCalertImage is absent, INCalertDetail is found, then id becomes
    // R.id.INCalertImage and the block is left. The remaining five views go unchecked.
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

      // INCalertSkip and INCalertSkipText are found separately from the root, not one inside the
      // other. So the text view is accepted wherever it sits under the root.
      id = R.id.INCalertSkip;
      LinearLayout INCalertSkip = ViewBindings.findChildViewById(rootView, id);
      if (INCalertSkip == null) {
        break missingId;
      }

      id = R.id.INCalertSkipText;
      CustomTextView INCalertSkipText = ViewBindings.findChildViewById(rootView, id);
      if (INCalertSkipText == null) {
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

      // Runs only after every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException at this unchecked cast.
      return new ItemDialogAlertBoxFullBinding((RelativeLayout) rootView, INCalertDetail, INCalertImage,
          INCalertOK, INCalertSkip, INCalertSkipText, INCalertTitle, boxAlert);
    }
    // Names the missing view's resource in the NullPointerException so the failing layout id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
