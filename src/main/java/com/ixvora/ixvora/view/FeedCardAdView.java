/*
 * Inflates its binding once at construction and wires the rewind button to an optional listener.
 * bindAd fills the card and can be called again on the same card. Each call releases the previous
 * ad's registration, asks FeedCardAdManager for an ad, copies its texts into the layout and
 * registers the container with the SDK for impressions and clicks.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.ixvora.ixvora.databinding.ItemFeedCardAdBinding;
import com.ixvora.ixvora.manager.singleton.FeedCardAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipe card holding a Facebook native ad preloaded by FeedCardAdManager. Without a loaded ad
 * the ad layout stays hidden and only the rewind button shows.
 */
public class FeedCardAdView extends BaseCustomViewGroup {

    public interface FeedCardAdListener {
        void onRewindCard();
    }

    private ItemFeedCardAdBinding binding;
    private FeedCardAdListener listener;
    private NativeAd nativeAd;

    public FeedCardAdView(Context context) {
        super(context);
        initInflate();
    }

    public FeedCardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate();
    }

    private void initInflate() {
        // The binding is attached to this view at once, so the ad layout becomes the card's
        // content.
        binding = ItemFeedCardAdBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnRewind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRewindCard();
                }
            }
        });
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

    public void setListener(FeedCardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the next loaded native ad and fills the card with it.
     */
    public void bindAd() {
        if (nativeAd != null) {
            // Unregisters the earlier ad from this layout before a new ad is registered on the
            // same views.
            nativeAd.unregisterView();
        }
        nativeAd = FeedCardAdManager.getInstance().getFacebookNativeAd();
        if (nativeAd == null) {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            binding.nativeAdContainer.setVisibility(View.INVISIBLE);
            return;
        }
        binding.nativeAdContainer.setVisibility(View.VISIBLE);
        binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
        binding.nativeAdBody.setText(nativeAd.getAdBodyText());
        binding.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        binding.sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        String callToAction = nativeAd.getAdCallToAction();
        // An empty or missing call to action hides the button but keeps its space.
        binding.nativeAdCallToAction.setVisibility(callToAction == null || callToAction.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.nativeAdCallToAction.setText(callToAction);

        // Only the title and the call-to-action button are handed to the SDK as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.nativeAdTitle);
        clickableViews.add(binding.nativeAdCallToAction);
        // Registration comes after the texts are set. It names the container, the media view and
        // the icon view that the SDK fills and tracks.
        nativeAd.registerViewForInteraction(binding.nativeAdContainer, binding.nativeAdMedia, binding.nativeAdIcon, clickableViews);
    }
}
