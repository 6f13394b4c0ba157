/*
 * Gives typed access to the views of the activity_phone_otp layout. inflate builds the view tree
 * from the layout resource and passes it to bind, which finds the one required child,
 * contentContainer, and stores it with the root. masterRelative is not searched for: it is the
 * root view itself, so it and getRoot return the same RelativeLayout. If the child is absent, bind
 * throws a NullPointerException whose message names the missing resource.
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

public final class ActivityPhoneOtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  private ActivityPhoneOtpBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPhoneOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while parent, when given, still supplies
    // layout parameters. The view is added below instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phone_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      RelativeLayout masterRelative = (RelativeLayout) rootView;

      return new ActivityPhoneOtpBinding((RelativeLayout) rootView, contentContainer,
          masterRelative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
