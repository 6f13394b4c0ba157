/*
 * Holds typed references to the item_compare_change layout: a LinearLayout root, a ProgressBar and
 * four CustomTextView children. The inflate overloads build the view tree and pass its root to
 * bind, which finds each child by id and builds the holder. Every field is final, so the holder
 * keeps the same views for its lifetime.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ItemCompareChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvMember;

  @NonNull
  public final CustomTextView tvOwner;

  @NonNull
  public final CustomTextView tvPercent;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemCompareChangeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView tvMember, @NonNull CustomTextView tvOwner,
      @NonNull CustomTextView tvPercent, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMember = tvMember;
    this.tvOwner = tvOwner;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, while false keeps it from
    // attaching. Attachment is done separately below, and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_compare_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // For example, if tvOwner is absent, progressBar and tvMember pass, id becomes R.id.tvOwner,
    // and the lookups after it are never tried.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMember;
      CustomTextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      CustomTextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      CustomTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here, after all five lookups succeed.
      return new ItemCompareChangeBinding((LinearLayout) rootView, progressBar, tvMember, tvOwner,
          tvPercent, tvTitle);
    }
    // Reached only through a break. It turns the integer id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
