/*
 * Gives the sign-up income screen typed references to its views. Either inflate overload builds
 * the view tree and calls bind. bind looks up each required child by id and throws naming the
 * first missing one, or otherwise builds the object through the private constructor. The object
 * only holds references; the root is reached through getRoot.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class FragmentSignUpIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ButtonPlus continueButton;

  /**
   * Only its presence is checked in bind; whatever children it holds are left to the caller.
   */
  @NonNull
  public final FlexboxLayout flexSalary;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private FragmentSignUpIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ButtonPlus continueButton,
      @NonNull FlexboxLayout flexSalary, @NonNull ImageView imageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.flexSalary = flexSalary;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the call return the layout's root rather than parent, so bind receives that
    // root; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_sign_up_income, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check exits here with id still set, so the message after the block names the
    // exact view.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonPlus continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.flexSalary;
      FlexboxLayout flexSalary = ViewBindings.findChildViewById(rootView, id);
      if (flexSalary == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups; a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view error.
      return new FragmentSignUpIncomeBinding((ConstraintLayout) rootView, backButton,
          continueButton, flexSalary, imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
