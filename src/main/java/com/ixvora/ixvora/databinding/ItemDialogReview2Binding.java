/*
 * Holds typed references to the views of the item_dialog_review_2 layout under a RelativeLayout
 * root. Inflating creates the tree and passes the root to bind. bind checks six required children
 * in a fixed order and throws on the first absent one, using its resource name. Otherwise it
 * passes the children to the private constructor. Callers then use the fields to set the title and
 * image and to wire the two ButtonPlus views, and getRoot to show the tree.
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

public final class ItemDialogReview2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonPlus INCalertCancel;

  @NonNull
  public final ImageView INCalertImage;

  /**
   * Obtained by a child lookup, separate from rootView, which is the view given to bind; the two
   * fields can differ though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout INCalertMaster;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  private ItemDialogReview2Binding(@NonNull RelativeLayout rootView,
      @NonNull ButtonPlus INCalertCancel, @NonNull ImageView INCalertImage,
      @NonNull RelativeLayout INCalertMaster, @NonNull ButtonPlus INCalertOK,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert) {
    this.rootView = rootView;
    this.INCalertCancel = INCalertCancel;
    this.INCalertImage = INCalertImage;
    this.INCalertMaster = INCalertMaster;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout so no cast is needed by callers.
    return rootView;
  }

  @NonNull
  public static ItemDialogReview2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves to build layout params. The manual addView below controls attachment,
    // so root is always the layout's top view.
    View root = inflater.inflate(R.layout.item_dialog_review_2, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReview2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups go INCalertCancel, INCalertImage, INCalertMaster, INCalertOK, INCalertTitle,
    // boxAlert. For example, if INCalertOK and boxAlert are both absent, id is R.id.INCalertOK at
    // the break and that is the only name reported.
    missingId: {
      id = R.id.INCalertCancel;
      ButtonPlus INCalertCancel = ViewBindings.findChildViewById(rootView, id);
      if (INCalertCancel == null) {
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

      // The root is cast only after all six children are found, so a missing child is reported
      // ahead of a wrong root type.
      return new ItemDialogReview2Binding((RelativeLayout) rootView, INCalertCancel, INCalertImage,
          INCalertMaster, INCalertOK, INCalertTitle, boxAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name in the message points straight to the missing view, without a numeric
    // id to translate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
