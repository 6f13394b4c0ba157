/*
 * Exposes the views of the fragment_review_option_dialog layout as typed final fields. These are
 * the like and dislike icons and labels, an opinion text field and its label, two ConstraintLayout
 * Group helpers, a submit button and a title. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up all ten views by id and builds the binding only when every
 * lookup succeeds. A visibility change on a Group applies to the views it references, so callers
 * can show or hide those sets through opinionViewGroup and optionViewGroup.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentReviewOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dislikeImageView;

  @NonNull
  public final TextView dislikeTextView;

  @NonNull
  public final ImageView likeImageView;

  @NonNull
  public final TextView likeTextView;

  @NonNull
  public final EditText opinionEditText;

  @NonNull
  public final CustomTextView opinionTextView;

  /**
   * A Group draws nothing itself but is still a required child. If this id is absent from the
   * layout, bind fails.
   */
  @NonNull
  public final Group opinionViewGroup;

  @NonNull
  public final Group optionViewGroup;

  @NonNull
  public final ButtonPlus submitButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so each instance comes from bind with all ten references checked for null.
   */
  private FragmentReviewOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dislikeImageView, @NonNull TextView dislikeTextView,
      @NonNull ImageView likeImageView, @NonNull TextView likeTextView,
      @NonNull EditText opinionEditText, @NonNull CustomTextView opinionTextView,
      @NonNull Group opinionViewGroup, @NonNull Group optionViewGroup,
      @NonNull ButtonPlus submitButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dislikeImageView = dislikeImageView;
    this.dislikeTextView = dislikeTextView;
    this.likeImageView = likeImageView;
    this.likeTextView = likeTextView;
    this.opinionEditText = opinionEditText;
    this.opinionTextView = opinionTextView;
    this.opinionViewGroup = opinionViewGroup;
    this.optionViewGroup = optionViewGroup;
    this.submitButton = submitButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, and addView runs only on request. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_review_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewOptionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dislikeImageView;
      ImageView dislikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImageView == null) {
        break missingId;
      }

      id = R.id.dislikeTextView;
      TextView dislikeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeTextView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      ImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.likeTextView;
      TextView likeTextView = ViewBindings.findChildViewById(rootView, id);
      if (likeTextView == null) {
        break missingId;
      }

      id = R.id.opinionEditText;
      // A plain EditText is expected, so a subclass in the layout still binds, while a view that
      // is not an EditText fails with a ClassCastException.
      EditText opinionEditText = ViewBindings.findChildViewById(rootView, id);
      if (opinionEditText == null) {
        break missingId;
      }

      id = R.id.opinionTextView;
      CustomTextView opinionTextView = ViewBindings.findChildViewById(rootView, id);
      if (opinionTextView == null) {
        break missingId;
      }

      id = R.id.opinionViewGroup;
      // Groups are looked up like any other view. A missing opinionViewGroup stops binding here,
      // and optionViewGroup is then never searched.
      Group opinionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (opinionViewGroup == null) {
        break missingId;
      }

      id = R.id.optionViewGroup;
      Group optionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionViewGroup == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonPlus submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws even after all ten lookups
      // succeed.
      return new FragmentReviewOptionDialogBinding((ConstraintLayout) rootView, dislikeImageView,
          dislikeTextView, likeImageView, likeTextView, opinionEditText, opinionTextView,
          opinionViewGroup, optionViewGroup, submitButton, titleTextView);
    }
    // The message carries the full resource name of the first failed id. For example, with
    // likeImageView missing, it names likeImageView, and likeTextView onward are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
