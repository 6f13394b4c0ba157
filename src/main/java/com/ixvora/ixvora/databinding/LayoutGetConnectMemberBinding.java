/*
 * Wraps one inflated member-card layout so callers reach its root and eleven child views through
 * typed final fields instead of repeated lookups. Both inflate overloads load the layout resource
 * and pass the resulting root to bind. bind resolves each child by id and only then calls the
 * private constructor, so every instance it returns holds non-null references. A layout lacking
 * any expected id fails in bind with a NullPointerException naming that id. A root that is not a
 * ConstraintLayout fails the cast.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class LayoutGetConnectMemberBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that is exposed publicly
   * as boxItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView ageText;

  @NonNull
  public final CustomTextView agoText;

  /**
   * Not looked up by id: bind casts the root itself, so boxItem and getRoot() return one and the
   * same view.
   */
  @NonNull
  public final ConstraintLayout boxItem;

  @NonNull
  public final CustomTextView countryText;

  @NonNull
  public final CustomTextView displaynameText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomTextView horoOverallText;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final ImageView photoProfile;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private so that instances come only from bind, which checks each argument for null before
   * passing it in.
   */
  private LayoutGetConnectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView ageText, @NonNull CustomTextView agoText,
      @NonNull ConstraintLayout boxItem, @NonNull CustomTextView countryText,
      @NonNull CustomTextView displaynameText, @NonNull Guideline guideline,
      @NonNull CustomTextView horoOverallText, @NonNull ImageView ivLocation,
      @NonNull ImageView ivLock, @NonNull AppCompatImageView ivType,
      @NonNull ImageView photoProfile, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.agoText = agoText;
    this.boxItem = boxItem;
    this.countryText = countryText;
    this.displaynameText = displaynameText;
    this.guideline = guideline;
    this.horoOverallText = horoOverallText;
    this.ivLocation = ivLocation;
    this.ivLock = ivLock;
    this.ivType = ivType;
    this.photoProfile = photoProfile;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root are not resolved against a
   * container, and nothing is attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutGetConnectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams that fit it, while inflation itself
   * always stays detached; attaching is a separate addView step.
   */
  @NonNull
  public static LayoutGetConnectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_get_connect_member, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // the view is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup is shared with bind, so a layout missing any id fails here exactly as it would
    // when binding an existing view.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be this layout's root, because the children are
   * searched beneath it and the root itself is cast.
   */
  @NonNull
  public static LayoutGetConnectMemberBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order: if both ageText and tvType are absent, only the ageText id is
    // reported, because the first null ends the block.
    missingId: {
      id = R.id.ageText;
      CustomTextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.agoText;
      CustomTextView agoText = ViewBindings.findChildViewById(rootView, id);
      if (agoText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // view it is given; a root of another type throws ClassCastException here.
      ConstraintLayout boxItem = (ConstraintLayout) rootView;

      id = R.id.countryText;
      CustomTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.displaynameText;
      CustomTextView displaynameText = ViewBindings.findChildViewById(rootView, id);
      if (displaynameText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.horoOverallText;
      CustomTextView horoOverallText = ViewBindings.findChildViewById(rootView, id);
      if (horoOverallText == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.photoProfile;
      ImageView photoProfile = ViewBindings.findChildViewById(rootView, id);
      if (photoProfile == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the constructor receives the root twice,
      // once as rootView and once as boxItem.
      return new LayoutGetConnectMemberBinding((ConstraintLayout) rootView, ageText, agoText,
          boxItem, countryText, displaynameText, guideline, horoOverallText, ivLocation, ivLock,
          ivType, photoProfile, tvType);
    }
    // getResourceName returns the full "package:type/entry" name, for example
    // "com.ixvora.ixvora:id/ageText".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
