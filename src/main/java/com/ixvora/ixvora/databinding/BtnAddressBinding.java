/*
 * Wraps the btn_address layout, whose only bound view is its root ButtonPlus. inflate builds the
 * layout and delegates to bind, which rejects null and casts the root.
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

public final class BtnAddressBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnAddressBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to layout params alone; when attachToParent is true, addView
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.btn_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnAddressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, but a non-ButtonPlus root throws ClassCastException.
    return new BtnAddressBinding((ButtonPlus) rootView);
  }
}
