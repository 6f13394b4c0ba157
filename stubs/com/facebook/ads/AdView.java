// Stand-in for Facebook Audience Network's AdView: a banner container of its ad size's height; every load fails via onError.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** No ad network can be reached here, so the config's listener (if any) gets onError on the main looper. */
    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        final AdError error = new AdError(AdError.NETWORK_ERROR_CODE,
                "No ad network is reachable from this host; placement " + placementId + " was not loaded.");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onError(AdView.this, error);
                }
            }
        });
    }

    /** Releases the banner: no listener call follows, and any shown content is removed. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** The banner takes the width it is given (full width when the size says -1) and its size's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (adSize.getHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(adSize.getHeight() * density), MeasureSpec.EXACTLY);
        }
        if (adSize.getWidth() > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
