/*
 * Gives typed access to the views of the report-member dialog: a submit button, an extra-reason
 * text field, a cancel image and a reason container. inflate builds the tree from the layout and
 * passes it to bind. bind finds each child by id under the root and throws on the first one that
 * is missing. The resulting object keeps the root for getRoot and the four children as final
 * fields.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class DialogFragmentReportMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnSubmitReport;

  @NonNull
  public final AppCompatEditText etExtraReportReason;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout layoutReportReason;

  private DialogFragmentReportMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus btnSubmitReport, @NonNull AppCompatEditText etExtraReportReason,
      @NonNull ImageView ivCancel, @NonNull LinearLayout layoutReportReason) {
    this.rootView = rootView;
    this.btnSubmitReport = btnSubmitReport;
    this.etExtraReportReason = etExtraReportReason;
    this.ivCancel = ivCancel;
    this.layoutReportReason = layoutReportReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReportMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_report_member, parent, false);
    if (attachToParent) {
      // Reached only when attaching is requested. parent must then be non-null, or the addView
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result jumps past the constructor to the
    // exception, so later ids are never checked.
    missingId: {
      id = R.id.btnSubmitReport;
      ButtonPlus btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.etExtraReportReason;
      AppCompatEditText etExtraReportReason = ViewBindings.findChildViewById(rootView, id);
      if (etExtraReportReason == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.layoutReportReason;
      LinearLayout layoutReportReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportReason == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A tree whose top view is another type
      // therefore fails with ClassCastException, not with the missing-view message.
      return new DialogFragmentReportMemberBinding((LinearLayout) rootView, btnSubmitReport,
          etExtraReportReason, ivCancel, layoutReportReason);
    }
    // Resolving the name needs the root's resources; the text reads, for instance, Missing
    // required view with ID: com.ixvora.ixvora:id/ivCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
