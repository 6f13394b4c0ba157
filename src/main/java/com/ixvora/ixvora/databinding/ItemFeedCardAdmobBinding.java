/*
 * Holds typed references to the views of the item_feed_card_admob layout, a CardView card
 * containing a Google Mobile Ads AdView banner, a plain bgWhite view, a rewind image and a
 * ConstraintLayout. The inflate methods and bind all end in bind, which finds the four children by
 * id, reuses the root as cardView and builds the binding. If a child is absent, bind throws with
 * that child's resource name.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.ixvora.ixvora.R;

/**
 * AdMob Ad Banner
 */
public final class ItemFeedCardAdmobBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final View bgWhite;

  @NonNull
  public final ImageView btnRewind;

  /**
   * The same object as the root, since bind casts the root rather than looking up a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containner;

  private ItemFeedCardAdmobBinding(@NonNull CardView rootView, @NonNull AdView adView,
      @NonNull View bgWhite, @NonNull ImageView btnRewind, @NonNull CardView cardView,
      @NonNull ConstraintLayout containner) {
    this.rootView = rootView;
    this.adView = adView;
    this.bgWhite = bgWhite;
    this.btnRewind = btnRewind;
    this.cardView = cardView;
    this.containner = containner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCardAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCardAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attachToParent true with
    // a null parent cannot be served by the addView call below.
    View root = inflater.inflate(R.layout.item_feed_card_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCardAdmobBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is adView, bgWhite, btnRewind, then containner, and the first one absent
      // is the one named in the error.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgWhite;
      View bgWhite = ViewBindings.findChildViewById(rootView, id);
      if (bgWhite == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a CardView, before containner is ever
      // looked up.
      CardView cardView = (CardView) rootView;

      id = R.id.containner;
      ConstraintLayout containner = ViewBindings.findChildViewById(rootView, id);
      if (containner == null) {
        break missingId;
      }

      return new ItemFeedCardAdmobBinding((CardView) rootView, adView, bgWhite, btnRewind, cardView,
          containner);
    }
    // The id still holds whichever lookup failed, so, for example, an absent containner yields a
    // message ending in id/containner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
