/*
 * Binds one report-reason row. The row needs two looked-up children, a checkbox image and a text,
 * and uses its LinearLayout root as the clickable row. inflate builds the row without attaching it
 * and hands it to bind. A missing child stops bind with a NullPointerException that names the id.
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
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Binding for viewholder_report_reason, one row of the report dialog. The LinearLayout root doubles
 * as layoutReportReason, the clickable row.
 */
public final class ViewholderReportReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckboxReportReason;

  /**
   * Same object as rootView, so a click listener set here covers the whole row, checkbox and text
   * included.
   */
  @NonNull
  public final LinearLayout layoutReportReason;

  @NonNull
  public final CustomTextView tvReportReason;

  private ViewholderReportReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckboxReportReason, @NonNull LinearLayout layoutReportReason,
      @NonNull CustomTextView tvReportReason) {
    this.rootView = rootView;
    this.ivCheckboxReportReason = ivCheckboxReportReason;
    this.layoutReportReason = layoutReportReason;
    this.tvReportReason = tvReportReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params and inflate returns the
    // row itself.
    View root = inflater.inflate(R.layout.viewholder_report_reason, parent, false);
    // Attaches by hand only when asked; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the given root is not a LinearLayout, because the root is cast
   * twice below.
   */
  @NonNull
  public static ViewholderReportReasonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // Only two lookups can fail, so the id reported in the error is always one of those two.
    missingId: {
      id = R.id.ivCheckboxReportReason;
      ImageView ivCheckboxReportReason = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckboxReportReason == null) {
        break missingId;
      }

      id = R.id.tvReportReason;
      CustomTextView tvReportReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReason == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search never returns the root.
      LinearLayout layoutReportReason = (LinearLayout) rootView;

      // Both root arguments are the same view; rootView backs getRoot and layoutReportReason backs
      // the public field.
      return new ViewholderReportReasonBinding((LinearLayout) rootView, ivCheckboxReportReason,
          layoutReportReason, tvReportReason);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
