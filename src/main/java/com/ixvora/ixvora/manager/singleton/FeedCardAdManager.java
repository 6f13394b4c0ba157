package com.ixvora.ixvora.manager.singleton;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.MyPreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Preloads the network ads shown between the swipe cards: Facebook native ads, an AdMob banner
 * and an AdMob native ad. The card views take a loaded ad from here when they are bound.
 */
public class FeedCardAdManager {

    /**
     * Seconds after a successful load before the ad counts as stale and is loaded again.
     */
    private static final long TIME_TO_RELOAD = 60 * 60;

    private static FeedCardAdManager instance;

    /**
     * The feed screen, set in MainFeedCardFragment.onResume before any reload.
     */
    public Context context;

    /**
     * Percentages (the params' fractions times 100) that MainFeedCardFragment stacks against one
     * draw from 0 to 100. A network counts only while its ad is loaded: its rate is 0 from the
     * start of a load until the ad has loaded (and stays 0 when the load fails), so no card is
     * dealt for an ad that is not there.
     */
    public double adsFbRate = GetRegisterParamsManager.getInstance().getFacebookAdsFeedCardRate() * 100;
    public double admobBannerRate = GetRegisterParamsManager.getInstance().getGoogleAdsFeedCardBannerRate() * 100;
    public double admobNativeRate = GetRegisterParamsManager.getInstance().getGoogleAdsFeedCardNativeRate() * 100;

    private NativeAdsManager nativeAdsManager;
    private boolean isFacebookAdLoading = false;

    private AdView admobBannerAdView = null;
    private AdView loadingAdmobBannerAdView = null;
    private boolean isAdmobBannerAdLoading = false;

    private NativeAd admobNativeAd = null;
    private final List<NativeAd> usedAdmobNativeAds = new ArrayList<>();
    private boolean isAdmobNativeAdLoading = false;

    public static FeedCardAdManager getInstance() {
        if (instance == null) {
            instance = new FeedCardAdManager();
        }
        return instance;
    }

    private FeedCardAdManager() {

    }

    private static boolean isExpired(long lastLoadMillis) {
        long timeDiff = (Calendar.getInstance().getTimeInMillis() - lastLoadMillis) / 1000;
        return timeDiff > TIME_TO_RELOAD;
    }

    // ---------------- Facebook native ----------------

    public void reloadFacebookAdIfNeeded() {
        long oldTime = MyPreferencesManager.getInstance().getLastFBCardAdsLoadDate();
        if (nativeAdsManager == null || !nativeAdsManager.isLoaded() || isExpired(oldTime)) {
            loadFacebookAd();
        }
    }

    private void loadFacebookAd() {
        if (isFacebookAdLoading || context == null) {
            return;
        }
        // The manager is built once, so the placement and the number of ads per batch are fixed
        // by the first load.
        if (nativeAdsManager == null) {
            String placementId = context.getString(R.string.facebook_ad_placement_feed_card);
            nativeAdsManager = new NativeAdsManager(context.getApplicationContext(), placementId, GetRegisterParamsManager.getInstance().getAdsFeedCardRequest());
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    isFacebookAdLoading = false;
                    adsFbRate = GetRegisterParamsManager.getInstance().getFacebookAdsFeedCardRate() * 100;
                    MyPreferencesManager.getInstance().setLastFBCardAdsLoadDate(Calendar.getInstance().getTimeInMillis());
                }

                @Override
                public void onAdError(AdError adError) {
                    isFacebookAdLoading = false;
                }
            });
        }
        isFacebookAdLoading = true;
        adsFbRate = 0;
        nativeAdsManager.loadAds();
    }

    /**
     * The next ad of the loaded batch, or null (and a load is started) when none is loaded.
     */
    public com.facebook.ads.NativeAd getFacebookNativeAd() {
        if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
            return nativeAdsManager.nextNativeAd();
        }
        loadFacebookAd();
        return null;
    }

    // ---------------- AdMob banner ----------------

    public void reloadAdmobBannerAdIfNeeded() {
        long oldTime = MyPreferencesManager.getInstance().getLastAdmobCardBannerAdsLoadDate();
        if (admobBannerAdView == null || isExpired(oldTime)) {
            loadAdmobBannerAd();
        }
    }

    private void loadAdmobBannerAd() {
        if (isAdmobBannerAdLoading || context == null) {
            return;
        }
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(context.getString(R.string.google_ads_feed_card_banner_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isAdmobBannerAdLoading = false;
                loadingAdmobBannerAdView = null;
                if (adView.getContext() instanceof Activity && ((Activity) adView.getContext()).isDestroyed()) {
                    adView.destroy();
                    return;
                }
                if (admobBannerAdView != null) {
                    admobBannerAdView.destroy();
                }
                admobBannerAdView = adView;
                admobBannerRate = GetRegisterParamsManager.getInstance().getGoogleAdsFeedCardBannerRate() * 100;
                MyPreferencesManager.getInstance().setLastAdmobCardBannerAdsLoadDate(Calendar.getInstance().getTimeInMillis());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isAdmobBannerAdLoading = false;
                loadingAdmobBannerAdView = null;
                adView.destroy();
            }
        });
        isAdmobBannerAdLoading = true;
        admobBannerRate = 0;
        loadingAdmobBannerAdView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hands out the loaded banner once and starts loading the next; null (and a load is started)
     * when none is loaded.
     */
    public AdView getAdmobBannerAd() {
        AdView adView = admobBannerAdView;
        admobBannerAdView = null;
        loadAdmobBannerAd();
        return adView;
    }

    // ---------------- AdMob native ----------------

    public void reloadAdmobNativeAdIfNeeded() {
        long oldTime = MyPreferencesManager.getInstance().getLastAdmobCardNativeAdsLoadDate();
        if (admobNativeAd == null || isExpired(oldTime)) {
            loadAdmobNativeAd();
        }
    }

    private void loadAdmobNativeAd() {
        if (isAdmobNativeAdLoading || context == null) {
            return;
        }
        final Context loadContext = context;
        AdLoader adLoader = new AdLoader.Builder(loadContext, loadContext.getString(R.string.google_ads_feed_card_native_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        isAdmobNativeAdLoading = false;
                        if (loadContext instanceof Activity && ((Activity) loadContext).isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        if (admobNativeAd != null) {
                            admobNativeAd.destroy();
                        }
                        admobNativeAd = nativeAd;
                        admobNativeRate = GetRegisterParamsManager.getInstance().getGoogleAdsFeedCardNativeRate() * 100;
                        MyPreferencesManager.getInstance().setLastAdmobCardNativeAdsLoadDate(Calendar.getInstance().getTimeInMillis());
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isAdmobNativeAdLoading = false;
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        isAdmobNativeAdLoading = true;
        admobNativeRate = 0;
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hands out the loaded native ad once, keeps it for destroyAllUsedAdmobNativeAds and starts
     * loading the next; null (and a load is started) when none is loaded.
     */
    public NativeAd getAdmobNativeAd() {
        NativeAd nativeAd = admobNativeAd;
        admobNativeAd = null;
        if (nativeAd != null) {
            usedAdmobNativeAds.add(nativeAd);
        }
        loadAdmobNativeAd();
        return nativeAd;
    }

    /**
     * Destroys the native ads already handed to cards; the loaded, unused one is kept.
     */
    public void destroyAllUsedAdmobNativeAds() {
        for (NativeAd ad : usedAdmobNativeAds) {
            ad.destroy();
        }
        usedAdmobNativeAds.clear();
    }
}
