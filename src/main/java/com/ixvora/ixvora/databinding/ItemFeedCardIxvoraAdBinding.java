/*
 * Holds typed references to the views of the item_feed_card_ixvora_ad layout, a CardView card with
 * a rewind image, an ImageView and a SelectableRoundedImageView behind it. The inflate methods
 * create the layout and call bind, which looks up the three children by id, reuses the root as
 * cardView and builds the binding. If a child is absent, bind throws with that child's resource
 * name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joooonho.SelectableRoundedImageView;
import com.ixvora.ixvora.R;

/**
 * Ixvora Ad
 */
public final class ItemFeedCardIxvoraAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnRewind;

  /**
   * The same instance as the root, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final SelectableRoundedImageView ivImgBackground;

  private ItemFeedCardIxvoraAdBinding(@NonNull CardView rootView, @NonNull ImageView btnRewind,
      @NonNull CardView cardView, @NonNull ImageView ivImg,
      @NonNull SelectableRoundedImageView ivImgBackground) {
    this.rootView = rootView;
    this.btnRewind = btnRewind;
    this.cardView = cardView;
    this.ivImg = ivImg;
    this.ivImgBackground = ivImgBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCardIxvoraAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCardIxvoraAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout params, and attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_feed_card_ixvora_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCardIxvoraAdBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is btnRewind, ivImg, then ivImgBackground, and the first absent one is
      // the one reported.
      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      // If the passed view is not a CardView, this throws ClassCastException instead of the
      // missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivImgBackground;
      SelectableRoundedImageView ivImgBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBackground == null) {
        break missingId;
      }

      return new ItemFeedCardIxvoraAdBinding((CardView) rootView, btnRewind, cardView, ivImg,
          ivImgBackground);
    }
    // An absent ivImgBackground, for example, gives a message ending in id/ivImgBackground,
    // because the id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
