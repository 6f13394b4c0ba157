/*
 * Binds button_sign_up_skin, a RelativeLayout holding two image views and a title text. Either
 * inflate overload creates the layout and passes its root to bind. bind finds the three children
 * by id in a fixed order. If any is absent, bind throws with that view's resource name, so a
 * returned binding never has a null field.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ButtonSignUpSkinBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; unlike the other fields, it is taken as is rather
   * than found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final CustomTextView tvTitle;

  private ButtonSignUpSkinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoice,
      @NonNull ImageView ivCircle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.ivCircle = ivCircle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSignUpSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSignUpSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_sign_up_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSignUpSkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id on the first child not found; for
      // example, with ivCircle and tvTitle both absent, ivCircle is reported.
      id = R.id.ivChoice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a non-RelativeLayout root throws
      // ClassCastException.
      return new ButtonSignUpSkinBinding((RelativeLayout) rootView, ivChoice, ivCircle, tvTitle);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
