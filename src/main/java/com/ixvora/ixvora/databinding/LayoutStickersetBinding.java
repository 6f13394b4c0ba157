/*
 * Binds a layout whose LinearLayout root holds two ImageViews, imageview and imageviewError. Both
 * inflate overloads end in bind, which looks up each id beneath the root and throws a
 * NullPointerException naming the first absent one. The root has no named field and is reached
 * only through getRoot().
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class LayoutStickersetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.imageview constant as the sticker item binding; each binding searches only
   * its own root, so the two never resolve each other's views.
   */
  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewError;

  private LayoutStickersetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewError) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewError = imageviewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickersetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickersetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_stickerset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickersetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // imageview is checked before imageviewError, so it is the one reported when both are absent.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageviewError;
      ImageView imageviewError = ViewBindings.findChildViewById(rootView, id);
      if (imageviewError == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new LayoutStickersetBinding((LinearLayout) rootView, imageview, imageviewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends bind without returning, so no binding with a null view is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
