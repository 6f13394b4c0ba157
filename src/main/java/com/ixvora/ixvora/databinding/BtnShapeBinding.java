/*
 * Wraps btn_shape, whose single bound view is the root ButtonPlus. inflate produces the hierarchy
 * and calls bind. bind null-checks and casts the root.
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

public final class BtnShapeBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnShapeBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this point; addView attaches the root and
    // requires a non-null parent when attachToParent is set.
    View root = inflater.inflate(R.layout.btn_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnShapeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ButtonPlus throws ClassCastException.
    return new BtnShapeBinding((ButtonPlus) rootView);
  }
}
