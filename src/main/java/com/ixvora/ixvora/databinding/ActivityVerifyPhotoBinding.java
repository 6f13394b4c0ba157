/*
 * Binds the activity_verify_photo layout to typed fields. Either inflate overload inflates the
 * layout and calls bind. bind finds four children by id and takes the root itself as
 * masterRelative. The first absent child ends binding with an exception, so a returned object has
 * every field set.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ActivityVerifyPhotoBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout; bind passes the same reference for masterRelative.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  private ActivityVerifyPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull FrameLayout contentContainer,
      @NonNull RelativeLayout masterRelative, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvToolBarTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.contentContainer = contentContainer;
    this.masterRelative = masterRelative;
    this.toolbar = toolbar;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; the explicit addView does, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both button_back and toolbar are absent,
      // button_back is named.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so this cast fails with ClassCastException when the
      // layout's top view is not a RelativeLayout.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      CustomTextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      return new ActivityVerifyPhotoBinding((RelativeLayout) rootView, buttonBack, contentContainer,
          masterRelative, toolbar, tvToolBarTitle);
    }
    // getResourceName turns the last id tried into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
