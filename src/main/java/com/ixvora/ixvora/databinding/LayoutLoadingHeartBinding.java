/*
 * Binds a layout whose RelativeLayout root holds one GifView. The root is exposed under two names,
 * getRoot() and loadingHeart, and the child is exposed as gifHeart. Both inflate overloads end in
 * bind, which checks the single child lookup before constructing the binding.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cunoraz.gifview.library.GifView;
import com.ixvora.ixvora.R;

public final class LayoutLoadingHeartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifView gifHeart;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final RelativeLayout loadingHeart;

  private LayoutLoadingHeartBinding(@NonNull RelativeLayout rootView, @NonNull GifView gifHeart,
      @NonNull RelativeLayout loadingHeart) {
    this.rootView = rootView;
    this.gifHeart = gifHeart;
    this.loadingHeart = loadingHeart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_loading_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingHeartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gifHeart;
      // If the view with this id has another class, the implicit cast on assignment throws
      // ClassCastException rather than reporting a missing id.
      GifView gifHeart = ViewBindings.findChildViewById(rootView, id);
      if (gifHeart == null) {
        break missingId;
      }

      // The root needs no id lookup; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      RelativeLayout loadingHeart = (RelativeLayout) rootView;

      return new LayoutLoadingHeartBinding((RelativeLayout) rootView, gifHeart, loadingHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
