/*
 * Wraps the item_school layout, giving typed access to its LinearLayout root and the tvSchoolName
 * text view. Both inflate overloads end in bind, which fails fast if tvSchoolName is absent, so an
 * instance always holds every reference.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching its children.
   */
  @NonNull
  public final LinearLayout boxSchool;

  @NonNull
  public final CustomTextView tvSchoolName;

  private ItemSchoolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxSchool,
      @NonNull CustomTextView tvSchoolName) {
    this.rootView = rootView;
    this.boxSchool = boxSchool;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false leaves attaching to the
    // step below. Calling with attachToParent true and a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchoolBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before the child
    // lookup runs.
    LinearLayout boxSchool = (LinearLayout) rootView;

    CustomTextView tvSchoolName = ViewBindings.findChildViewById(rootView, R.id.tvSchoolName);
    if (tvSchoolName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvSchoolName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSchoolBinding((LinearLayout) rootView, boxSchool, tvSchoolName);
  }
}
