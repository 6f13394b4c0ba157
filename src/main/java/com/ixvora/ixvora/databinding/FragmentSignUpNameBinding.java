/*
 * Binds the views of the sign-up name step to typed fields. inflate builds the layout with
 * attachToRoot false and then calls bind. bind checks seven children in field order and stops at
 * the first id it cannot find, which it reports by resource name in a NullPointerException. On
 * success the views and the ConstraintLayout root are stored in final fields, so the binding
 * always holds the same view objects.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.view.CEditText;

/**
 * Binding for fragment_sign_up_name, the display-name step of sign-up. nameEditText is a CEditText,
 * which reports the keyboard being closed with back.
 */
public final class FragmentSignUpNameBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ImageView imageView;

  /**
   * The layout's view at this id must be a CEditText for bind to succeed.
   */
  @NonNull
  public final CEditText nameEditText;

  @NonNull
  public final TextView privacyTermTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller, and only after every lookup returned non-null.
   */
  private FragmentSignUpNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull CheckBox checkbox, @NonNull ButtonPlus continueButton,
      @NonNull ImageView imageView, @NonNull CEditText nameEditText,
      @NonNull TextView privacyTermTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkbox = checkbox;
    this.continueButton = continueButton;
    this.imageView = imageView;
    this.nameEditText = nameEditText;
    this.privacyTermTextView = privacyTermTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no parent to build the root's layout params for.
   */
  @NonNull
  public static FragmentSignUpNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return the parent, so attaching is always
    // refused here and done below when asked.
    View root = inflater.inflate(R.layout.fragment_sign_up_name, parent, false);
    // Needs a non-null parent whenever attachToParent is true; with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentSignUpNameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view leaves its id for the error message.
    int id;
    // A break from this block goes straight to the throw below with id still naming the failed
    // lookup.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonPlus continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      // The assignment casts the generic result, so a different view class at this id throws
      // ClassCastException instead of failing the null check.
      CEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.privacyTermTextView;
      TextView privacyTermTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the order must match the constructor's
      // parameters.
      return new FragmentSignUpNameBinding((ConstraintLayout) rootView, backButton, checkbox,
          continueButton, imageView, nameEditText, privacyTermTextView, titleTextView);
    }
    // Turns the numeric id into its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
