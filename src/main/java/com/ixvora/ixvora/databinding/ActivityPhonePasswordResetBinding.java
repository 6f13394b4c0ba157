/*
 * Maps the activity_phone_password_reset layout onto typed fields: a FrameLayout named
 * contentContainer, and the root RelativeLayout, exposed both as masterRelative and through
 * getRoot. The one-argument inflate delegates to the three-argument form with no parent, which
 * inflates and then calls bind, so every instance passes through bind's check. bind fails with a
 * NullPointerException when contentContainer cannot be found under the root.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class ActivityPhonePasswordResetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  private ActivityPhonePasswordResetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout masterRelative) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.masterRelative = masterRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhonePasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added only once, below. A null
    // parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_phone_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePasswordResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout masterRelative = (RelativeLayout) rootView;

      return new ActivityPhonePasswordResetBinding((RelativeLayout) rootView, contentContainer,
          masterRelative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
