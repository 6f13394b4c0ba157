/*
 * Holds typed references to the views of the item_dialog_match layout, whose root is a
 * ConstraintLayout. Inflating builds the tree and passes the root to bind. bind checks each
 * required child by id in a fixed order, throws on the first one absent, and otherwise builds the
 * binding through the private constructor. The binding is fixed after construction. Callers use
 * getRoot to show the tree and the public fields to fill in text, images and button handlers.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class ItemDialogMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPlus buttonCancel;

  @NonNull
  public final AppCompatButton buttonOK;

  /**
   * Same object as rootView: bind assigns the root itself instead of searching for a child, so no
   * missing-view check covers it.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View intersect;

  @NonNull
  public final ImageView ivImgA;

  @NonNull
  public final ImageView ivImgB;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDialogMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus buttonCancel, @NonNull AppCompatButton buttonOK,
      @NonNull ConstraintLayout dialogLayout, @NonNull Guideline guideline, @NonNull View intersect,
      @NonNull ImageView ivImgA, @NonNull ImageView ivImgB, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOK = buttonOK;
    this.dialogLayout = dialogLayout;
    this.guideline = guideline;
    this.intersect = intersect;
    this.ivImgA = ivImgA;
    this.ivImgB = ivImgB;
    this.tvDetail = tvDetail;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout; it returns the same instance held
    // in dialogLayout.
    return rootView;
  }

  @NonNull
  public static ItemDialogMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately below,
    // so root is always the layout's top view.
    View root = inflater.inflate(R.layout.item_dialog_match, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMatchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Order decides which id is reported. For example, if both buttonOK and tvTitle are absent,
    // the break happens after the buttonOK lookup, so id holds R.id.buttonOK and the message names
    // it, not tvTitle.
    missingId: {
      id = R.id.buttonCancel;
      ButtonPlus buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      AppCompatButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // throws a ClassCastException even if every child exists.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.intersect;
      View intersect = ViewBindings.findChildViewById(rootView, id);
      if (intersect == null) {
        break missingId;
      }

      id = R.id.ivImgA;
      ImageView ivImgA = ViewBindings.findChildViewById(rootView, id);
      if (ivImgA == null) {
        break missingId;
      }

      id = R.id.ivImgB;
      ImageView ivImgB = ViewBindings.findChildViewById(rootView, id);
      if (ivImgB == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here and stored in both rootView and dialogLayout, so the two
      // fields always refer to one view.
      return new ItemDialogMatchBinding((ConstraintLayout) rootView, buttonCancel, buttonOK,
          dialogLayout, guideline, intersect, ivImgA, ivImgB, tvDetail, tvSubtitle, tvTitle);
    }
    // Only a break reaches this line, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
