/*
 * Holds typed references to the views of the item_feed_card_ad layout. The layout is a card whose
 * CardView root wraps a Facebook Audience Network NativeAdLayout with an icon, a title, a body,
 * social context, a sponsored label, a media view, a call-to-action button, an ad choices
 * container, a header row and a rewind image. Both inflate methods create the layout and then call
 * bind, and bind can also be given a view inflated elsewhere. Bind looks up every required child
 * by id and passes them to the private constructor. All fields are final and set once, so a
 * binding always describes the one view tree it was built from.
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

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.ButtonPlus;
import com.ixvora.ixvora.manager.CustomTextView;

/**
 * Facebook native ad card
 */
public final class ItemFeedCardAdBinding implements ViewBinding {
  /**
   * The card root returned by getRoot; bind casts the passed view to CardView and stores it here.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final ImageView btnRewind;

  /**
   * Not a separate child view: bind fills it with the root cast to CardView, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final CustomTextView nativeAdBody;

  @NonNull
  public final ButtonPlus nativeAdCallToAction;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final CustomTextView nativeAdSocialContext;

  @NonNull
  public final CustomTextView nativeAdTitle;

  @NonNull
  public final CustomTextView sponsoredLabel;

  private ItemFeedCardAdBinding(@NonNull CardView rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull ImageView btnRewind,
      @NonNull CardView cardView, @NonNull LinearLayout llHeader,
      @NonNull CustomTextView nativeAdBody, @NonNull ButtonPlus nativeAdCallToAction,
      @NonNull NativeAdLayout nativeAdContainer, @NonNull ImageView nativeAdIcon,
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

  /**
   * Uses no parent, so the inflated card gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ItemFeedCardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedCardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the card root rather than the
    // parent, and parent only supplies layout params; attaching is done by hand below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_feed_card_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCardAdBinding bind(@NonNull View rootView) {
    // A missing view leaves its id in "id" and breaks out to the error below.
    int id;
    // Views are checked in a fixed order, so when several are missing only the first is reported;
    // a layout lacking both ll_header and native_ad_title fails on ll_header.
    missingId: {
      id = R.id.ad_choices_container;
      // Here the ad choices holder is a LinearLayout; the AdMob native card binds the same id as
      // an ImageView, so the two layouts cannot share one binding.
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.btnRewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      // The root needs no lookup. If the view passed in is not a CardView, this cast throws
      // ClassCastException instead of the missing-view error.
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
      NativeAdLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all eleven lookups found a view; the root is cast again for the rootView
      // field, giving the same object as cardView.
      return new ItemFeedCardAdBinding((CardView) rootView, adChoicesContainer, btnRewind,
          cardView, llHeader, nativeAdBody, nativeAdCallToAction, nativeAdContainer, nativeAdIcon,
          nativeAdMedia, nativeAdSocialContext, nativeAdTitle, sponsoredLabel);
    }
    // getResourceName resolves the saved id to a full name of the form package:id/entry. For a
    // missing btnRewind the message is the fixed prefix followed by a name ending in id/btnRewind,
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
