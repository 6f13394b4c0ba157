/*
 * Binds btn_skin, a layout consisting of one ButtonPlus that is also the root. Both inflate
 * overloads end in bind. bind rejects null and casts, with no child lookups.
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

public final class BtnSkinBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  private BtnSkinBinding(@NonNull ButtonPlus rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the addView step attaches the root and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.btn_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnSkinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the view is not a ButtonPlus.
    return new BtnSkinBinding((ButtonPlus) rootView);
  }
}
