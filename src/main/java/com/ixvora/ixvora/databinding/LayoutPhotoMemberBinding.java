/*
 * Binds a layout whose root is itself an ImageView, so the binding holds only that single view.
 * bind does no id lookups; it only checks for null and casts, and any root that is not an
 * ImageView throws ClassCastException.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvora.ixvora.R;

public final class LayoutPhotoMemberBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutPhotoMemberBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.layout_photo_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoMemberBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but Java callers can still pass null; this check fails
    // fast with the message "rootView" instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPhotoMemberBinding((ImageView) rootView);
  }
}
