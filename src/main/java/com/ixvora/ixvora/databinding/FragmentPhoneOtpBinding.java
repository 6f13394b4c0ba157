/*
 * Binds a screen layout with a continue button, back button, two text views, an image, an OtpView
 * and a resend label under a ConstraintLayout root that is also exposed as contentContainer.
 * Inflation routes through bind, which sets contentContainer from the root without any lookup and
 * then resolves the seven children in turn. Only when every lookup succeeds does bind call the
 * private constructor, so getRoot() and contentContainer always return the same object.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.mukesh.OtpView;

public final class FragmentPhoneOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView otpRegisterDesTextView;

  @NonNull
  public final ImageView otpRegisterImageView;

  @NonNull
  public final TextView otpRegisterTextView;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView resendOtpTextView;

  private FragmentPhoneOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ButtonPlus continueButton,
      @NonNull ImageButton ibBack, @NonNull TextView otpRegisterDesTextView,
      @NonNull ImageView otpRegisterImageView, @NonNull TextView otpRegisterTextView,
      @NonNull OtpView otpView, @NonNull TextView resendOtpTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.ibBack = ibBack;
    this.otpRegisterDesTextView = otpRegisterDesTextView;
    this.otpRegisterImageView = otpRegisterImageView;
    this.otpRegisterTextView = otpRegisterTextView;
    this.otpView = otpView;
    this.resendOtpTextView = resendOtpTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneOtpBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content container.
    ConstraintLayout contentContainer = (ConstraintLayout) rootView;

    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // The cast to ConstraintLayout above runs before this block, so a root of another type fails
    // with ClassCastException before any child is looked up.
    missingId: {
      id = R.id.continueButton;
      ButtonPlus continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.otpRegisterDesTextView;
      TextView otpRegisterDesTextView = ViewBindings.findChildViewById(rootView, id);
      if (otpRegisterDesTextView == null) {
        break missingId;
      }

      id = R.id.otpRegisterImageView;
      ImageView otpRegisterImageView = ViewBindings.findChildViewById(rootView, id);
      if (otpRegisterImageView == null) {
        break missingId;
      }

      id = R.id.otpRegisterTextView;
      TextView otpRegisterTextView = ViewBindings.findChildViewById(rootView, id);
      if (otpRegisterTextView == null) {
        break missingId;
      }

      // OtpView is required like every other child, so a layout lacking it fails even when all the
      // text views around it were found.
      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendOtpTextView;
      TextView resendOtpTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentContainer, which is why both
      // fields refer to one object.
      return new FragmentPhoneOtpBinding((ConstraintLayout) rootView, contentContainer,
          continueButton, ibBack, otpRegisterDesTextView, otpRegisterImageView, otpRegisterTextView,
          otpView, resendOtpTextView);
    }
    // For example, if otpRegisterTextView is missing, id was last set to R.id.otpRegisterTextView,
    // so the message names that entry and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
