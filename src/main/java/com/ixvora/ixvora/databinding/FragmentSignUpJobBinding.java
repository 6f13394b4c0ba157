/*
 * Gives the sign-up job screen typed references to its views. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind resolves each required child by id in a fixed
 * order and either throws on the first absent one, naming its resource, or passes all of them to
 * the private constructor. Afterwards the object holds only these references.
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

public final class FragmentSignUpJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ButtonPlus continueButton;

  /**
   * bind requires this container to exist but looks up nothing inside it.
   */
  @NonNull
  public final FlexboxLayout flexJob;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private: the only path here is bind, after each lookup returned non-null.
   */
  private FragmentSignUpJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ButtonPlus continueButton,
      @NonNull FlexboxLayout flexJob, @NonNull ImageView imageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.flexJob = flexJob;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up_job, parent, false);
    // Manual attach: a null parent with attachToParent true throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpJobBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With both flexJob and titleTextView missing, flexJob is checked first, so only its name
    // reaches the exception.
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

      id = R.id.flexJob;
      FlexboxLayout flexJob = ViewBindings.findChildViewById(rootView, id);
      if (flexJob == null) {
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

      // The root cast happens after all lookups; a root of another type fails with
      // ClassCastException, not the missing-view error.
      return new FragmentSignUpJobBinding((ConstraintLayout) rootView, backButton, continueButton,
          flexJob, imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
