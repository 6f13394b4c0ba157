/*
 * Binds dialog_fragment_given_ixvora_plus to typed fields: two buttons, three text views and an
 * image inside a FrameLayout root. Either inflate overload creates the layout and calls bind. bind
 * looks up each child by id in declaration order and builds the binding only when all are present.
 * Otherwise it reports the first absent id. The object is immutable once built, and getRoot
 * returns the FrameLayout.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;

/**
 * Holds the views of dialog_fragment_given_ixvora_plus. Six child views are required, and any one
 * missing makes bind throw.
 */
public final class DialogFragmentGivenIxvoraPlusBinding implements ViewBinding {
  /**
   * The dialog's top-level FrameLayout; it is the view bind received, not one found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonPlus cancelButton;

  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final TextView freeTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private DialogFragmentGivenIxvoraPlusBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonPlus cancelButton, @NonNull ButtonPlus confirmButton,
      @NonNull TextView descriptionTextview, @NonNull TextView freeTextView,
      @NonNull ImageView imageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.descriptionTextview = descriptionTextview;
    this.freeTextView = freeTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGivenIxvoraPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGivenIxvoraPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even with attachToParent true; the parent only lends layout
    // params, and addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_given_ixvora_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGivenIxvoraPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before every lookup so the break carries the failing id out of the block;
      // with both confirmButton and imageView absent, confirmButton is the one named.
      id = R.id.cancelButton;
      ButtonPlus cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ButtonPlus confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.freeTextView;
      TextView freeTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTextView == null) {
        break missingId;
      }

      // Typed as a plain ImageView, so a different view class under this id fails at this
      // assignment rather than at use.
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

      // Only reached after all six lookups succeed; a root other than a FrameLayout throws
      // ClassCastException here.
      return new DialogFragmentGivenIxvoraPlusBinding((FrameLayout) rootView, cancelButton,
          confirmButton, descriptionTextview, freeTextView, imageView, titleTextView);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
