/*
 * Holds typed references to the views of the item_dialog_review_1 layout under a RelativeLayout
 * root. These include five ImageView fields numbered 1 to 5, an EditText, two LinearLayout
 * containers and two CustomTextView message fields. Inflating builds the tree and hands the root
 * to bind. bind requires all fourteen children, fails on the first absent one with its resource
 * name, and otherwise builds the binding. The fields never change after construction, so a caller
 * holds one binding per inflated tree.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ItemDialogReview1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout INCalertMaster;

  @NonNull
  public final ButtonPlus INCalertOK;

  @NonNull
  public final CustomTextView INCalertTitle;

  @NonNull
  public final LinearLayout boxAlert;

  @NonNull
  public final LinearLayout boxComment;

  /**
   * Stored as EditText, so callers can read what was typed with the usual EditText methods on this
   * field.
   */
  @NonNull
  public final EditText etMessage;

  /**
   * The five ivStat fields are separate references with no array grouping them, so code that
   * treats them as a row must collect them itself.
   */
  @NonNull
  public final ImageView ivStat1;

  @NonNull
  public final ImageView ivStat2;

  @NonNull
  public final ImageView ivStat3;

  @NonNull
  public final ImageView ivStat4;

  @NonNull
  public final ImageView ivStat5;

  /**
   * Found by its own id among the root's children; it is not the same field as rootView, though
   * both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CustomTextView tvMsg1;

  @NonNull
  public final CustomTextView tvMsg2;

  private ItemDialogReview1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout INCalertMaster, @NonNull ButtonPlus INCalertOK,
      @NonNull CustomTextView INCalertTitle, @NonNull LinearLayout boxAlert,
      @NonNull LinearLayout boxComment, @NonNull EditText etMessage, @NonNull ImageView ivStat1,
      @NonNull ImageView ivStat2, @NonNull ImageView ivStat3, @NonNull ImageView ivStat4,
      @NonNull ImageView ivStat5, @NonNull RelativeLayout layout, @NonNull CustomTextView tvMsg1,
      @NonNull CustomTextView tvMsg2) {
    this.rootView = rootView;
    this.INCalertMaster = INCalertMaster;
    this.INCalertOK = INCalertOK;
    this.INCalertTitle = INCalertTitle;
    this.boxAlert = boxAlert;
    this.boxComment = boxComment;
    this.etMessage = etMessage;
    this.ivStat1 = ivStat1;
    this.ivStat2 = ivStat2;
    this.ivStat3 = ivStat3;
    this.ivStat4 = ivStat4;
    this.ivStat5 = ivStat5;
    this.layout = layout;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout root without requiring a cast.
    return rootView;
  }

  @NonNull
  public static ItemDialogReview1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogReview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens separately below, so root is
    // always the inflated top view.
    View root = inflater.inflate(R.layout.item_dialog_review_1, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogReview1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Fourteen lookups run in the order written, from INCalertMaster to tvMsg2. Only the first
    // absent view is reported: if ivStat3 and tvMsg1 were both missing, id would hold R.id.ivStat3
    // at the break and tvMsg1 would never be checked.
    missingId: {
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

      id = R.id.boxComment;
      LinearLayout boxComment = ViewBindings.findChildViewById(rootView, id);
      if (boxComment == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      // Each numbered image is checked on its own, so the error names the exact one absent, such
      // as ivStat4, rather than the group.
      id = R.id.ivStat1;
      ImageView ivStat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStat1 == null) {
        break missingId;
      }

      id = R.id.ivStat2;
      ImageView ivStat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStat2 == null) {
        break missingId;
      }

      id = R.id.ivStat3;
      ImageView ivStat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStat3 == null) {
        break missingId;
      }

      id = R.id.ivStat4;
      ImageView ivStat4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStat4 == null) {
        break missingId;
      }

      id = R.id.ivStat5;
      ImageView ivStat5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStat5 == null) {
        break missingId;
      }

      // The lookup needs an id named layout in the XML; that id is separate from the root view
      // passed in.
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      CustomTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      CustomTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; a different root type
      // throws a ClassCastException here after all children were found.
      return new ItemDialogReview1Binding((RelativeLayout) rootView, INCalertMaster, INCalertOK,
          INCalertTitle, boxAlert, boxComment, etMessage, ivStat1, ivStat2, ivStat3, ivStat4,
          ivStat5, layout, tvMsg1, tvMsg2);
    }
    // Reached only by a break, so id is the failed lookup's id, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
