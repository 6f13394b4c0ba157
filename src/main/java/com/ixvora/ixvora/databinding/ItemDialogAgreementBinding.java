/*
 * Wraps the item_dialog_agreement layout in a holder of typed views: two ButtonPlus buttons, two
 * CustomTextView children, a WebView and the LinearLayout root. inflate builds the tree and hands
 * its root to bind, which finds each child by id and stops at the first one absent. Unlike the
 * other fields, boxAlert is not looked up; it is the root itself.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemDialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus acceptButton;

  @NonNull
  public final LinearLayout boxAlert;

  @NonNull
  public final CustomTextView descriptionTextview;

  @NonNull
  public final CustomTextView headerTextview;

  @NonNull
  public final ButtonPlus notAcceptButton;

  @NonNull
  public final WebView webView;

  private ItemDialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus acceptButton,
      @NonNull LinearLayout boxAlert, @NonNull CustomTextView descriptionTextview,
      @NonNull CustomTextView headerTextview, @NonNull ButtonPlus notAcceptButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.boxAlert = boxAlert;
    this.descriptionTextview = descriptionTextview;
    this.headerTextview = headerTextview;
    this.notAcceptButton = notAcceptButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does it only on request, and fails with
    // NullPointerException when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.acceptButton;
      ButtonPlus acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The root becomes boxAlert by an unchecked cast, with no lookup and no null check, so
      // boxAlert and getRoot() are the same object. id is not updated because this step cannot
      // break out of the block. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups.
      LinearLayout boxAlert = (LinearLayout) rootView;

      id = R.id.descriptionTextview;
      CustomTextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.headerTextview;
      CustomTextView headerTextview = ViewBindings.findChildViewById(rootView, id);
      if (headerTextview == null) {
        break missingId;
      }

      id = R.id.notAcceptButton;
      ButtonPlus notAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (notAcceptButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five id lookups found a view.
      return new ItemDialogAgreementBinding((LinearLayout) rootView, acceptButton, boxAlert,
          descriptionTextview, headerTextview, notAcceptButton, webView);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
