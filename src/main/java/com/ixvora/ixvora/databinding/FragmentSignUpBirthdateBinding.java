/*
 * Gives the sign-up birthdate screen typed references to its views, so callers read fields instead
 * of repeating id lookups. Both inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind finds each required child by id and either throws on the first one
 * absent or hands them all to the private constructor. Instances only hold these references: the
 * root comes back through getRoot and the children are public final fields. childFragmentContainer
 * is the root itself rather than a child, so it and getRoot return the same object.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

public final class FragmentSignUpBirthdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView birthDateTextView;

  @NonNull
  public final ConstraintLayout birthDateTextViewHolder;

  @NonNull
  public final LinearLayout boxHoroscope;

  /**
   * Same instance as rootView: bind fills it by casting the root, not by an id lookup, so it is
   * never reported missing.
   */
  @NonNull
  public final ConstraintLayout childFragmentContainer;

  @NonNull
  public final ButtonPlus continueButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivChineseYear;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CustomTextView tvChineseYear;

  @NonNull
  public final CustomTextView tvDay;

  @NonNull
  public final CustomTextView tvZodiac;

  /**
   * Private, so every instance comes from bind after each looked-up view has passed its null
   * check.
   */
  private FragmentSignUpBirthdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView birthDateTextView,
      @NonNull ConstraintLayout birthDateTextViewHolder, @NonNull LinearLayout boxHoroscope,
      @NonNull ConstraintLayout childFragmentContainer, @NonNull ButtonPlus continueButton,
      @NonNull ImageView imageView, @NonNull ImageView ivChineseYear, @NonNull ImageView ivDay,
      @NonNull ImageView ivZodiac, @NonNull TextView titleTextView,
      @NonNull CustomTextView tvChineseYear, @NonNull CustomTextView tvDay,
      @NonNull CustomTextView tvZodiac) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.birthDateTextView = birthDateTextView;
    this.birthDateTextViewHolder = birthDateTextViewHolder;
    this.boxHoroscope = boxHoroscope;
    this.childFragmentContainer = childFragmentContainer;
    this.continueButton = continueButton;
    this.imageView = imageView;
    this.ivChineseYear = ivChineseYear;
    this.ivDay = ivDay;
    this.ivZodiac = ivZodiac;
    this.titleTextView = titleTextView;
    this.tvChineseYear = tvChineseYear;
    this.tvDay = tvDay;
    this.tvZodiac = tvZodiac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBirthdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's own root rather than parent;
    // parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.fragment_sign_up_birthdate, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: lookups run in the order below and the first miss ends the search, so with both
   * tvDay and tvZodiac absent only tvDay is named.
   */
  @NonNull
  public static FragmentSignUpBirthdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still naming the failed lookup; only a
    // full set reaches the return inside it.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches beneath rootView, so every id here must belong to a descendant;
      // the root's own id would not be found.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.birthDateTextView;
      TextView birthDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextView == null) {
        break missingId;
      }

      id = R.id.birthDateTextViewHolder;
      ConstraintLayout birthDateTextViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextViewHolder == null) {
        break missingId;
      }

      id = R.id.boxHoroscope;
      LinearLayout boxHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (boxHoroscope == null) {
        break missingId;
      }

      // Cast, not looked up, and id is left unchanged; a root that is not a ConstraintLayout
      // throws ClassCastException here, after only four views were checked.
      ConstraintLayout childFragmentContainer = (ConstraintLayout) rootView;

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

      id = R.id.ivChineseYear;
      ImageView ivChineseYear = ViewBindings.findChildViewById(rootView, id);
      if (ivChineseYear == null) {
        break missingId;
      }

      id = R.id.ivDay;
      ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.ivZodiac;
      ImageView ivZodiac = ViewBindings.findChildViewById(rootView, id);
      if (ivZodiac == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvChineseYear;
      CustomTextView tvChineseYear = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseYear == null) {
        break missingId;
      }

      id = R.id.tvDay;
      CustomTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvZodiac;
      CustomTextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiac == null) {
        break missingId;
      }

      return new FragmentSignUpBirthdateBinding((ConstraintLayout) rootView, backButton,
          birthDateTextView, birthDateTextViewHolder, boxHoroscope, childFragmentContainer,
          continueButton, imageView, ivChineseYear, ivDay, ivZodiac, titleTextView, tvChineseYear,
          tvDay, tvZodiac);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, so the message
    // points at the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
