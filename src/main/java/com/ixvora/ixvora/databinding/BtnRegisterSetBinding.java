/*
 * Wraps btn_register_set, whose top-level view is a ButtonPlus. The binding stores just that
 * button. Both inflate overloads reach bind, which rejects null and casts without searching for
 * children.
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

public final class BtnRegisterSetBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnRegisterSetBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnRegisterSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnRegisterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; the addView below does
    // any attaching and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.btn_register_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnRegisterSetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another class fails here with ClassCastException.
    return new BtnRegisterSetBinding((ButtonPlus) rootView);
  }
}
