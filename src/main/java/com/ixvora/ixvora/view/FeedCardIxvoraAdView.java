/*
 * Inflates the card's layout on construction and wires two taps: the image hands the ad's link to
 * the listener, and the rewind button asks the listener to rewind. setAdsDao keeps the ad and
 * starts loading its image into both image views. The click handler reads the kept ad at tap time,
 * so a tap before setAdsDao or with no listener set does nothing. The saved state carries only the
 * superclass's state.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_register_params.AdsDao;
import com.ixvora.ixvora.databinding.ItemFeedCardIxvoraAdBinding;
import com.ixvora.ixvora.util.ImageUtils;

/**
 * A swipe card with one of the app's own ads from the register params: the banner image over a
 * blurred copy of itself. A tap hands the ad's link to the listener.
 */
public class FeedCardIxvoraAdView extends BaseCustomViewGroup {

    public interface FeedCardIxvoraAdListener {
        void onIxvoraAdsClick(String url);

        void onRewindCard();
    }

    private ItemFeedCardIxvoraAdBinding binding;
    private FeedCardIxvoraAdListener listener;
    private AdsDao adsDao;

    public FeedCardIxvoraAdView(Context context) {
        super(context);
        initInflate();
    }

    public FeedCardIxvoraAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflate();
    }

    private void initInflate() {
        // Passing this with attachToRoot true makes the layout's views children of this view
        // group, and the binding keeps references to them for the handlers and setAdsDao.
        binding = ItemFeedCardIxvoraAdBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && adsDao != null) {
                    // A null link is sent as an empty string, so the listener never receives null.
                    listener.onIxvoraAdsClick(adsDao.getUrl() == null ? "" : adsDao.getUrl());
                }
            }
        });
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
        // No state of the card's own is written: the ad and listener must be set again after a
        // restore.
        return new BundleSavedState(super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the state written by onSaveInstanceState above; any other Parcelable type would
        // fail this cast.
        BundleSavedState savedState = (BundleSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    public void setListener(FeedCardIxvoraAdListener listener) {
        this.listener = listener;
    }

    public void setAdsDao(AdsDao adsDao) {
        this.adsDao = adsDao;
        // adsDao must not be null here, as its image url is read at once; the same url and
        // placeholder feed both the sharp and the blurred view.
        ImageUtils.loadImageAd(getContext(), binding.ivImg, adsDao.getImageUrl(), R.drawable.placeholder_banner);
        ImageUtils.loadBlurImage(getContext(), binding.ivImgBackground, adsDao.getImageUrl(), R.drawable.placeholder_banner);
    }
}
