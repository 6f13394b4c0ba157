/*
 * Wraps the btn_address_active layout, whose top view is itself a ButtonPlus. The binding has no
 * child fields, and getRoot returns that button. Both inflate paths finish in bind, which only
 * checks for null and casts.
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

public final class BtnAddressActiveBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnAddressActiveBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnAddressActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnAddressActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params here; attaching happens in addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.btn_address_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnAddressActiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new BtnAddressActiveBinding((ButtonPlus) rootView);
  }
}
