/*
 * Maps the report-or-block dialog layout onto typed fields for its three buttons, its inner
 * ConstraintLayout and its root FrameLayout. Both inflate overloads end in bind. bind finds each
 * child by id under the root and either returns a filled instance or throws, naming the first id
 * not found. rootLayout and the value from getRoot are the same FrameLayout.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class DialogFragmentReportOrBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus btnBlock;

  @NonNull
  public final ButtonPlus btnCancel;

  @NonNull
  public final ButtonPlus btnReport;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogFragmentReportOrBlockBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus btnBlock, @NonNull ButtonPlus btnCancel, @NonNull ButtonPlus btnReport,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCancel = btnCancel;
    this.btnReport = btnReport;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReportOrBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the new tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportOrBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root even when a parent is given; attaching,
    // when requested, is the separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_report_or_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportOrBlockBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id still set to the failed lookup lets the message after this block name
    // the absent view. For example, a layout lacking btnReport passes btnBlock and btnCancel, then
    // stops with btnReport reported.
    missingId: {
      id = R.id.btnBlock;
      ButtonPlus btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ButtonPlus btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ButtonPlus btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The outermost view doubles as rootLayout, so it is taken by cast instead of looked up. A
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogFragmentReportOrBlockBinding((FrameLayout) rootView, btnBlock, btnCancel,
          btnReport, parentLayout, rootLayout);
    }
    // Builds the message from the full resource name of the last id tried, for example
    // com.ixvora.ixvora:id/parentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
