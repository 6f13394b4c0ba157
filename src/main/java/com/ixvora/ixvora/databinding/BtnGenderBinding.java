/*
 * Binds btn_gender, a layout made of a single ButtonPlus. The binding holds only that root. bind
 * turns a null view into a NullPointerException and casts anything else to ButtonPlus.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class BtnGenderBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnGenderBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the following addView attaches it, and that step requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.btn_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnGenderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ButtonPlus.
    return new BtnGenderBinding((ButtonPlus) rootView);
  }
}
