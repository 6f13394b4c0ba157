/*
 * Exposes the views of the update-profile alert dialog: a circular progress bar, a confirm button,
 * title and description text, two free-coin labels, a percent label and a skip control typed as
 * TextView. Callers inflate the layout through either inflate overload or pass an existing tree to
 * bind. bind looks up all eight children in a fixed order and returns an instance only if every
 * one is present; otherwise it throws. The root ConstraintLayout is not looked up: it is cast and
 * kept for getRoot.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class DialogFragmentUpdateProfileAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView freeCoinTextView1;

  @NonNull
  public final TextView freeCoinTextView2;

  @NonNull
  public final TextView percentTextview;

  /**
   * Typed as TextView rather than ButtonPlus, so any click behaviour comes from a listener the
   * caller sets on a plain text view.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView titleTextView;

  private DialogFragmentUpdateProfileAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ButtonPlus confirmButton,
      @NonNull TextView descriptionTextView, @NonNull TextView freeCoinTextView1,
      @NonNull TextView freeCoinTextView2, @NonNull TextView percentTextview,
      @NonNull TextView skipButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.confirmButton = confirmButton;
    this.descriptionTextView = descriptionTextView;
    this.freeCoinTextView1 = freeCoinTextView1;
    this.freeCoinTextView2 = freeCoinTextView2;
    this.percentTextview = percentTextview;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateProfileAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller adds the root to a window or container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUpdateProfileAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the dialog's own root; with true it would return the
    // parent, and bind would search the wrong tree. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_update_profile_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateProfileAlertBinding bind(@NonNull View rootView) {
    // The id being looked up; it is the only state that survives the break below.
    int id;
    // Eight lookups guard the constructor. If only percentTextview is missing, the first five
    // succeed, the sixth breaks out, and the message names percentTextview; the last two ids are
    // never searched.
    missingId: {
      id = R.id.circularProgressBar;
      // findChildViewById searches only the views under rootView, so a view with this id elsewhere
      // in the window is not picked up.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ButtonPlus confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.freeCoinTextView1;
      TextView freeCoinTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinTextView1 == null) {
        break missingId;
      }

      id = R.id.freeCoinTextView2;
      TextView freeCoinTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinTextView2 == null) {
        break missingId;
      }

      id = R.id.percentTextview;
      TextView percentTextview = ViewBindings.findChildViewById(rootView, id);
      if (percentTextview == null) {
        break missingId;
      }

      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new DialogFragmentUpdateProfileAlertBinding((ConstraintLayout) rootView,
          circularProgressBar, confirmButton, descriptionTextView, freeCoinTextView1,
          freeCoinTextView2, percentTextview, skipButton, titleTextView);
    }
    // Converts the failing id into its package:type/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
