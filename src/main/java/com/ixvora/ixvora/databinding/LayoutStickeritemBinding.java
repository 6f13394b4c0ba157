/*
 * Binds a layout whose RelativeLayout root stacks three ImageViews: imageview, imageviewError and
 * imageviewLock. Both inflate overloads end in bind, which looks up the three ids in that order
 * beneath the root. The first one that is absent ends the search and is reported in a
 * NullPointerException by resource name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvora.ixvora.R;

public final class LayoutStickeritemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imageviewError;

  /**
   * Required like the other two: a layout without imageviewLock cannot be bound at all.
   */
  @NonNull
  public final ImageView imageviewLock;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private LayoutStickeritemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
      @NonNull ImageView imageviewError, @NonNull ImageView imageviewLock) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewError = imageviewError;
    this.imageviewLock = imageviewLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickeritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickeritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching happens only through addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stickeritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickeritemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If imageview and imageviewLock are both absent, imageview is reported because it is checked
    // first.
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

      id = R.id.imageviewLock;
      ImageView imageviewLock = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLock == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // after all three lookups pass.
      return new LayoutStickeritemBinding((RelativeLayout) rootView, imageview, imageviewError,
          imageviewLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
