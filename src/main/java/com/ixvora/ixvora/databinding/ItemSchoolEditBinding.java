/*
 * Wraps the item_school_edit layout, giving typed access to its LinearLayout root, an ImageView
 * close button and a CustomTextView label. The inflate overloads inflate without attaching,
 * optionally add the root to a parent, then call bind. bind looks up both children and either
 * builds the binding or throws an exception naming the missing id.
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

public final class ItemSchoolEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView schoolCloseButton;

  @NonNull
  public final CustomTextView schoolTextView;

  private ItemSchoolEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView schoolCloseButton, @NonNull CustomTextView schoolTextView) {
    this.rootView = rootView;
    this.schoolCloseButton = schoolCloseButton;
    this.schoolTextView = schoolTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, but with false it receives the root only through
    // the addView below. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_school_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolEditBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error
    int id;
    // Lookups run in a fixed order and the first miss breaks to the throw. So when both views are
    // absent, only schoolCloseButton is named.
    missingId: {
      id = R.id.schoolCloseButton;
      ImageView schoolCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolCloseButton == null) {
        break missingId;
      }

      id = R.id.schoolTextView;
      CustomTextView schoolTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolTextView == null) {
        break missingId;
      }

      return new ItemSchoolEditBinding((LinearLayout) rootView, schoolCloseButton, schoolTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
