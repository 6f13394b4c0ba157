/*
 * Binds the activity_phone_password layout to typed fields. Callers either inflate the layout,
 * which then runs bind on the new tree, or call bind on an existing tree, and both paths end in
 * the private constructor. bind checks that contentContainer exists under the root and reuses the
 * root, cast to RelativeLayout, as masterRelative, so the root must be a RelativeLayout. A missing
 * contentContainer raises a NullPointerException carrying that id's resource name.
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

public final class ActivityPhonePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  private ActivityPhonePasswordBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhonePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      RelativeLayout masterRelative = (RelativeLayout) rootView;

      return new ActivityPhonePasswordBinding((RelativeLayout) rootView, contentContainer,
          masterRelative);
    }
    // Reached only through the break. Here id still holds R.id.contentContainer, so the message
    // reads "Missing required view with ID: " followed by the package:id/contentContainer name
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
