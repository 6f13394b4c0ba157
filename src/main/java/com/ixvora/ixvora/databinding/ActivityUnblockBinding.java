/*
 * Binds the activity_unblock layout: a back ImageButton, a content FrameLayout, a Toolbar and a
 * title text under a root RelativeLayout. The no-parent inflate defers to the three-argument form,
 * which inflates and calls bind; bind may also be called directly on an already inflated tree.
 * bind checks the four children in order and uses the root as masterRelative. It builds the
 * binding only when all four are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.CustomTextView;

public final class ActivityUnblockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout masterRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolBarTitle;

  private ActivityUnblockBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout masterRelative,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolBarTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentContainer = contentContainer;
    this.masterRelative = masterRelative;
    this.toolbar = toolbar;
    this.tvToolBarTitle = tvToolBarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unblock, parent, false);
    if (attachToParent) {
      // The view is added only after inflating, so that bind gets the new view, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnblockBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps to the throw below with id still set to the view that was
    // not found. The return inside the block is the only way to leave without an exception.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      RelativeLayout masterRelative = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolBarTitle;
      CustomTextView tvToolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTitle == null) {
        break missingId;
      }

      return new ActivityUnblockBinding((RelativeLayout) rootView, backBtn, contentContainer,
          masterRelative, toolbar, tvToolBarTitle);
    }
    // getResourceName turns the integer id into a package:type/name string. For example, the name
    // ends in id/backBtn when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
