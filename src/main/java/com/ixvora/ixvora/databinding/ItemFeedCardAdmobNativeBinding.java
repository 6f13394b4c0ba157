/*
 * Holds typed references to the views of the item_feed_card_admob_native layout, a CardView card
 * built around a Google Mobile Ads NativeAdView with icon, title, body, social context, sponsored
 * label, media view, call-to-action button, an ad choices image, a header row and a rewind image.
 * Both inflate methods create the layout and hand it to bind, and bind can also take a view
 * inflated elsewhere. Bind resolves each child by id in a fixed order and passes them to the
 * private constructor, so a binding always holds every listed view. Its fields mirror the Facebook
 * native card's, but the ad choices holder is an ImageView and the container and media view are
 * the Google types.
 */
package com.ixvora.ixvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * AdMob native ad card
 */
public final class ItemFeedCardAdmobNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An ImageView here, unlike the LinearLayout used for the same id in the Facebook native card.
   */
  @NonNull
  public final ImageView adChoicesContainer;

  @NonNull
  public final ImageView btnRewind;

  /**
   * Not a separate child: bind sets it to the root cast to CardView, so it is the instance getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView nativeAdBody;

  @NonNull
  public final ButtonPlus nativeAdCallToAction;

  /**
   * The Google NativeAdView that encloses the ad's asset views; this binding only exposes it and
   * registers nothing with it.
   */
  @NonNull
  public final NativeAdView nativeAdContainer;

  @NonNull
  public final ImageView nativeAdIcon;

  /**
   * The MediaView from the Google Mobile Ads native package, which differs from the Facebook
   * MediaView used by the other native card.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final CustomTextView nativeAdSocialContext;

  @NonNull
  public final CustomTextView nativeAdTitle;

  @NonNull
  public final CustomTextView sponsoredLabel;

  private ItemFeedCardAdmobNativeBinding(@NonNull CardView rootView,
      @NonNull ImageView adChoicesContainer, @NonNull ImageView btnRewind,
      @NonNull CardView cardView, @NonNull LinearLayout llHeader,
      @NonNull CustomTextView nativeAdBody, @NonNull ButtonPlus nativeAdCallToAction,
      @NonNull NativeAdView nativeAdContainer, @NonNull ImageView nativeAdIcon,
      @NonNull MediaView nativeAdMedia, @NonNull CustomTextView nativeAdSocialContext,
      @NonNull CustomTextView nativeAdTitle, @NonNull CustomTextView sponsoredLabel) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.btnRewind = btnRewind;
    this.cardView = cardView;
    this.llHeader = llHeader;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdTitle = nativeAdTitle;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCardAdmobNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCardAdmobNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is the card root and not
    // the parent; the manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_card_admob_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCardAdmobNativeBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    // Only the first missing view in lookup order is reported; if both native_ad_icon and
    // sponsored_label are absent, the error names native_ad_icon.
    missingId: {
      id = R.id.ad_choices_container;
      ImageView adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      // The root needs no lookup, but a root that is not a CardView throws ClassCastException here
      // rather than the missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      CustomTextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      ButtonPlus nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      NativeAdView nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      CustomTextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      CustomTextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_label;
      CustomTextView sponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups succeeded; the root is cast again for the
      // rootView field, giving the same object as cardView.
      return new ItemFeedCardAdmobNativeBinding((CardView) rootView, adChoicesContainer, btnRewind,
          cardView, llHeader, nativeAdBody, nativeAdCallToAction, nativeAdContainer, nativeAdIcon,
          nativeAdMedia, nativeAdSocialContext, nativeAdTitle, sponsoredLabel);
    }
    // The saved id is turned into a full resource name of the form package:id/entry and reported
    // in a NullPointerException; a missing native_ad_media yields a message ending in
    // id/native_ad_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
