/*
 * Inflates nothing at construction. bindBannerAd and bindNativeAd each inflate their own layout
 * the first time they run, and switching from one to the other clears the children and drops the
 * other binding, so only one layout exists at a time. Both then ask FeedCardAdManager for an ad
 * and fill the layout. Both layouts share one rewind click listener.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixvora.ixvora.databinding.ItemFeedCardAdmobBinding;
import com.ixvora.ixvora.databinding.ItemFeedCardAdmobNativeBinding;
import com.ixvora.ixvora.manager.singleton.FeedCardAdManager;

/**
 * A swipe card holding an AdMob ad preloaded by FeedCardAdManager: either a banner
 * (item_feed_card_admob) or a native ad (item_feed_card_admob_native). Without a loaded ad only the
 * card's background and the rewind button show.
 */
public class FeedCardAdmobView extends BaseCustomViewGroup {

    public interface FeedCardAdmobListener {
        void onRewindCard();
    }

    private FeedCardAdmobListener listener;
    private ItemFeedCardAdmobBinding bannerBinding;
    private ItemFeedCardAdmobNativeBinding nativeBinding;

    public FeedCardAdmobView(Context context) {
        super(context);
    }

    public FeedCardAdmobView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new BundleSavedState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        BundleSavedState savedState = (BundleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    public void setListener(FeedCardAdmobListener listener) {
        this.listener = listener;
    }

    /**
     * Reads listener at click time, so setListener works before or after a layout is inflated.
     */
    private final OnClickListener rewindClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRewindCard();
            }
        }
    };

    /**
     * Shows the loaded banner in place of the layout's empty AdView slot.
     */
    public void bindBannerAd() {
        if (bannerBinding == null) {
            // Clears the native layout, if there is one, before the banner layout is attached.
            removeAllViews();
            nativeBinding = null;
            bannerBinding = ItemFeedCardAdmobBinding.inflate(LayoutInflater.from(getContext()), this, true);
            bannerBinding.btnRewind.setOnClickListener(rewindClickListener);
        }

        // The new banner is fetched before the old ones are removed. The removal loop runs either
        // way, so a card that gets no new ad also loses its old one.
        AdView loadedAd = FeedCardAdManager.getInstance().getAdmobBannerAd();
        ViewGroup container = bannerBinding.containner;
        // Any banner from an earlier bind sits after the background and the slot; it goes first.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            // The layout's own adView slot is kept, because its layout params place every new
            // banner.
            if (child instanceof AdView && child != bannerBinding.adView) {
                container.removeViewAt(i);
            }
        }
        if (loadedAd == null) {
            bannerBinding.adView.setVisibility(View.INVISIBLE);
            return;
        }
        // A view can have only one parent, and addView throws if the banner is still attached
        // elsewhere, such as to another card.
        if (loadedAd.getParent() != null) {
            ((ViewGroup) loadedAd.getParent()).removeView(loadedAd);
        }
        // The empty slot stays hidden. The loaded banner is added with the slot's layout params,
        // so it takes the slot's size and position.
        bannerBinding.adView.setVisibility(View.INVISIBLE);
        container.addView(loadedAd, bannerBinding.adView.getLayoutParams());
    }

    /**
     * Fills the native layout from the loaded native ad.
     */
    public void bindNativeAd() {
        if (nativeBinding == null) {
            // Mirrors the banner path: drops the banner layout and inflates the native one in its
            // place.
            removeAllViews();
            bannerBinding = null;
            nativeBinding = ItemFeedCardAdmobNativeBinding.inflate(LayoutInflater.from(getContext()), this, true);
            nativeBinding.btnRewind.setOnClickListener(rewindClickListener);
        }

        NativeAd nativeAd = FeedCardAdManager.getInstance().getAdmobNativeAd();
        if (nativeAd == null) {
            nativeBinding.nativeAdContainer.setVisibility(View.INVISIBLE);
            return;
        }
        nativeBinding.nativeAdContainer.setVisibility(View.VISIBLE);
        nativeBinding.nativeAdTitle.setText(nativeAd.getHeadline());
        nativeBinding.nativeAdBody.setText(nativeAd.getBody());
        nativeBinding.nativeAdSocialContext.setText(nativeAd.getAdvertiser());
        String callToAction = nativeAd.getCallToAction();
        nativeBinding.nativeAdCallToAction.setVisibility(callToAction == null || callToAction.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        nativeBinding.nativeAdCallToAction.setText(callToAction);
        // The icon is optional. Clearing the drawable keeps an earlier ad's icon from staying on a
        // reused card.
        if (nativeAd.getIcon() != null) {
            nativeBinding.nativeAdIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            nativeBinding.nativeAdIcon.setImageDrawable(null);
        }

        // Each asset view is registered with the NativeAdView so the SDK knows which view shows
        // which asset. The icon view is registered only when the ad has an icon.
        nativeBinding.nativeAdContainer.setHeadlineView(nativeBinding.nativeAdTitle);
        nativeBinding.nativeAdContainer.setBodyView(nativeBinding.nativeAdBody);
        nativeBinding.nativeAdContainer.setAdvertiserView(nativeBinding.nativeAdSocialContext);
        nativeBinding.nativeAdContainer.setCallToActionView(nativeBinding.nativeAdCallToAction);
        nativeBinding.nativeAdContainer.setIconView(nativeAd.getIcon() != null ? nativeBinding.nativeAdIcon : null);
        nativeBinding.nativeAdContainer.setMediaView(nativeBinding.nativeAdMedia);
        // setNativeAd comes last, after every asset view is registered, so the ad is tied to the
        // complete layout.
        nativeBinding.nativeAdContainer.setNativeAd(nativeAd);
    }
}
