/*
 * Holds the views of the item_inactive_progress_bar layout: a ConstraintLayout root with a
 * Guideline and a ProgressBar. The inflate methods create the layout and pass it to bind, which
 * looks up both children by id and builds the binding, or throws with the resource name of the
 * first one absent.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ItemInactiveProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, bound here so callers can reach it even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelinePhoto;

  @NonNull
  public final ProgressBar progressBar;

  private ItemInactiveProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelinePhoto, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.guidelinePhoto = guidelinePhoto;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInactiveProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInactiveProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only gives layout params, and attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_inactive_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInactiveProgressBarBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      // Guideline is looked up before progressBar, so if both are absent the error names
      // guidelinePhoto.
      id = R.id.guidelinePhoto;
      Guideline guidelinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePhoto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemInactiveProgressBarBinding((ConstraintLayout) rootView, guidelinePhoto,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
