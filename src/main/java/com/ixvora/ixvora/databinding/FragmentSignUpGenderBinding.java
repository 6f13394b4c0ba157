/*
 * Gives the sign-up gender screen typed references to its views so callers avoid repeated id
 * lookups. inflate builds the tree from the layout resource and passes its root to bind. bind
 * finds each required child by id in a fixed order and throws on the first one absent, naming its
 * resource; otherwise it passes all of them to the private constructor. The result only holds
 * references, exposed as public final fields and through getRoot, and childFragmentContainer
 * shares its instance with the root.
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

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

public final class FragmentSignUpGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Not a child view: bind casts the root into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout childFragmentContainer;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ConstraintLayout femaleButton;

  @NonNull
  public final ImageView femaleCheckImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * isLgbtButton and notLgbtButton are plain TextViews; bind requires both to exist but sets no
   * state on either.
   */
  @NonNull
  public final TextView isLgbtButton;

  @NonNull
  public final TextView lgbtTextView;

  @NonNull
  public final ConstraintLayout maleButton;

  @NonNull
  public final ImageView maleCheckImageView;

  @NonNull
  public final TextView notLgbtButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind after every lookup succeeded; no argument is
   * re-checked here.
   */
  private FragmentSignUpGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout childFragmentContainer,
      @NonNull ButtonPlus continueButton, @NonNull ConstraintLayout femaleButton,
      @NonNull ImageView femaleCheckImageView, @NonNull ImageView imageView,
      @NonNull TextView isLgbtButton, @NonNull TextView lgbtTextView,
      @NonNull ConstraintLayout maleButton, @NonNull ImageView maleCheckImageView,
      @NonNull TextView notLgbtButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.childFragmentContainer = childFragmentContainer;
    this.continueButton = continueButton;
    this.femaleButton = femaleButton;
    this.femaleCheckImageView = femaleCheckImageView;
    this.imageView = imageView;
    this.isLgbtButton = isLgbtButton;
    this.lgbtTextView = lgbtTextView;
    this.maleButton = maleButton;
    this.maleCheckImageView = maleCheckImageView;
    this.notLgbtButton = notLgbtButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; the parent, when present, only
    // shapes its layout params before addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_gender, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id naming that lookup; for example, with femaleButton and
    // maleButton both absent, femaleButton is checked first and is the one reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast with no id lookup, and id is left at backButton's; if the root is not a
      // ConstraintLayout a ClassCastException is thrown here, before the remaining views are
      // checked.
      ConstraintLayout childFragmentContainer = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      ButtonPlus continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      ConstraintLayout femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.femaleCheckImageView;
      ImageView femaleCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (femaleCheckImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.isLgbtButton;
      TextView isLgbtButton = ViewBindings.findChildViewById(rootView, id);
      if (isLgbtButton == null) {
        break missingId;
      }

      id = R.id.lgbtTextView;
      TextView lgbtTextView = ViewBindings.findChildViewById(rootView, id);
      if (lgbtTextView == null) {
        break missingId;
      }

      id = R.id.maleButton;
      ConstraintLayout maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.maleCheckImageView;
      ImageView maleCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (maleCheckImageView == null) {
        break missingId;
      }

      id = R.id.notLgbtButton;
      TextView notLgbtButton = ViewBindings.findChildViewById(rootView, id);
      if (notLgbtButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentSignUpGenderBinding((ConstraintLayout) rootView, backButton,
          childFragmentContainer, continueButton, femaleButton, femaleCheckImageView, imageView,
          isLgbtButton, lgbtTextView, maleButton, maleCheckImageView, notLgbtButton, titleTextView);
    }
    // Maps the stored id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
