/*
 * Keeps one shared instance that hands out native ads for a feed list from two networks: the
 * Google Mobile Ads SDK and the Facebook Audience Network SDK. Callers set the public context
 * before any load, then ask getAd for an ad. Taking a Google ad, or finding no ad ready, also
 * starts a new load so another is waiting for the next call. Loading flags stop overlapping
 * requests. Load times stored in MyPreferencesManager let the reload methods refresh ads older
 * than an hour. Google ads that were handed out are kept in a list until
 * destroyAllUsedAdmobNativeAds releases them.
 */
package com.ixvora.ixvora.manager.singleton;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.MyPreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * MANAGE LOAD, RELOAD, GETTING ADMOB NATIVE ADS AND FACEBOOK NATIVE ADS
 */

public class FeedListAdManager {


    private static FeedListAdManager instance;
    public Context context;
    /**
     * Feed-list rates from GetRegisterParamsManager are multiplied by 100 and read once, when the
     * singleton is built. getAd only checks whether each is above zero, so a rate of 0 stops that
     * network being tried as the fallback.
     */
    public double adsFbRate = GetRegisterParamsManager.getInstance().getFacebookAdsFeedListRate() * 100;
    public double admobNativeRate = GetRegisterParamsManager.getInstance().getGoogleAdsFeedListRate() * 100;

    private AdLoader adLoader;
    /**
     * The one loaded Google ad not yet handed out, or null when none is ready.
     */
    private NativeAd admobNativeAd = null;
    /**
     * Google ads that were handed out or replaced, kept so they can be destroyed later.
     */
    List<NativeAd> usedAdmobNativeAds = new ArrayList<>();
    private boolean isAdmobNativeAdLoading = false;


    private NativeAdsManager nativeAdsManager;
    private boolean isFacebookAdLoading = false;


    /***
     * SINGLETON PATTERN
     * */

    public static FeedListAdManager getInstance() {
        if (instance == null) {
            instance = new FeedListAdManager();
        }
        return instance;
    }


    /**
     *
     * GET AD FROM CHOOSING ITEM
     * 2 = FACEBOOK NATIVE FIRST, 5 = ADMOB NATIVE FIRST
     * */

    public Object getAd(int ad) {
        // With ad 2, Facebook is tried first; when no Facebook batch is loaded,
        // getFacebookNativeAd starts a load and returns null, and Google is tried only if
        // admobNativeRate > 0. Any value other than 2 or 5 returns null without loading anything.
        if(ad == 2) {
            com.facebook.ads.NativeAd currentFBNativeAd = getFacebookNativeAd();
            if(currentFBNativeAd != null)
                return currentFBNativeAd;

            if(admobNativeRate > 0){
                NativeAd currentAdmobNativeAd = getCurrentAdmobNativeAdAndLoadMore();
                if(currentAdmobNativeAd != null)
                    return currentAdmobNativeAd;
            }
        }else if(ad == 5) {
            NativeAd currentAdmobNativeAd = getCurrentAdmobNativeAdAndLoadMore();
            if(currentAdmobNativeAd != null)
                return currentAdmobNativeAd;

            if(adsFbRate > 0){
                com.facebook.ads.NativeAd currentFBNativeAd = getFacebookNativeAd();
                if(currentFBNativeAd != null)
                    return currentFBNativeAd;
            }
        }
        return null;
    }



    /**
     *
     * ADMOB NATIVE ADS
     * */

    public void loadAdmobNativeAd()  {
        // Both the loaded and failed callbacks clear this flag, so only one Google request runs at
        // a time.
        if(isAdmobNativeAdLoading)
            return;

        String ad_unit_id = context.getResources().getString(R.string.google_ads_list_feed_native_unit_id);
        adLoader =  new AdLoader.Builder(context,ad_unit_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    //Called when native ads are loaded successfully
                    @Override
                    public void onNativeAdLoaded(NativeAd NativeAd) {
                        isAdmobNativeAdLoading = false;
                        // A still-unused ad being replaced moves to the used list, so
                        // destroyAllUsedAdmobNativeAds still releases it.
                        if (admobNativeAd != null) {
                            usedAdmobNativeAds.add(admobNativeAd);
                        }
                        admobNativeAd = NativeAd;
                        // Load time in milliseconds; reloadAdmobNativeAdIfNeeded reads it to judge
                        // the ad's age.
                        MyPreferencesManager.getInstance().setLastAdmobListFeedAdsLoadDate(Calendar.getInstance().getTimeInMillis());
                        // If the activity held as context has been destroyed, the new ad is
                        // destroyed at once and not kept.
                        if (((Activity) context).isDestroyed()) {
                            NativeAd.destroy();
                            admobNativeAd = null;
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isAdmobNativeAdLoading = false;
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        // Set before loadAd, so a second call made before any callback returns early.
        isAdmobNativeAdLoading = true;
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    private NativeAd getCurrentAdmobNativeAdAndLoadMore(){
        NativeAd currentAdmobNativeAd = admobNativeAd;
        // Hands out the ready ad: it clears the slot, records the ad as used, then starts loading
        // the next one. With no ready ad it only starts a load and returns null.
        if(currentAdmobNativeAd != null) {
            admobNativeAd = null;
            usedAdmobNativeAds.add(currentAdmobNativeAd);
            loadAdmobNativeAd();
            return currentAdmobNativeAd;
        }else {
            loadAdmobNativeAd();
            return null;
        }
    }

    /**
     * IF THE ADMOD ADS NOT LOAD OR LOAD EXPIRE THEN RELOAD
     * */
    public void reloadAdmobNativeAdIfNeeded(){
        long oldTime = MyPreferencesManager.getInstance().getLastAdmobListFeedAdsLoadDate();
        // Age in whole seconds. For example, a load 5400000 ms ago gives 5400, which is above the
        // 3600 limit, so a new load starts.
        long timeDiff = (Calendar.getInstance().getTimeInMillis() - oldTime) / 1000;
        long TIME_TO_RELOAD = 60 * 60;
        if(admobNativeAd == null || timeDiff > TIME_TO_RELOAD)
            loadAdmobNativeAd();
    }


    /**
     * DESTROY ADS WHEN NO LONGER SHOW
     * */
    public void destroyAllUsedAdmobNativeAds(){
        // Destroys each handed-out or replaced Google ad, then empties the list; the ad still
        // waiting in admobNativeAd is left alone.
        for (NativeAd ad: usedAdmobNativeAds
        ) {
            ad.destroy();
        }
        usedAdmobNativeAds.clear();

    }



    /**
     *
     * FACEBOOK NATIVE ADS
     * */

    public void loadFacebookAd(){
        if(isFacebookAdLoading)
            return;

        // The Facebook manager is built once, with the application context and the request count
        // from GetRegisterParamsManager. Later calls reuse it and only call loadAds again.
        if (nativeAdsManager == null) {
            String FACEBOOK_PLACEMENT_CHAT_LIST = context.getString(R.string.facebook_ad_placement_feed_list);
            nativeAdsManager = new NativeAdsManager(context.getApplicationContext(), FACEBOOK_PLACEMENT_CHAT_LIST, GetRegisterParamsManager.getInstance().getAdsFeedListRequest());
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    isFacebookAdLoading = false;
                    MyPreferencesManager.getInstance().setLastFBListFeedAdsLoadDate(Calendar.getInstance().getTimeInMillis());
                }

                @Override
                public void onAdError(AdError adError) {
                    isFacebookAdLoading = false;
                }
            });
        }
        isFacebookAdLoading = true;
        nativeAdsManager.loadAds();
    }


    private com.facebook.ads.NativeAd getFacebookNativeAd() {
        // Takes the next ad from the loaded batch; a new load starts only when the manager is
        // missing or has nothing loaded.
        if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
            return nativeAdsManager.nextNativeAd();
        }else {
            loadFacebookAd();
            return null;
        }
    }

    /**
     * IF THE FACEBOOK ADS NOT LOAD OR LOAD EXPIRE THEN RELOAD
     * */

    public void reloadFacebookAdIfNeeded() {
        long oldTime = MyPreferencesManager.getInstance().getLastFBListFeedAdsLoadDate();
        long timeDiff = (Calendar.getInstance().getTimeInMillis() - oldTime) / 1000;
        long TIME_TO_RELOAD = 60 * 60;
        // Reloads when nothing has been loaded yet, or when the last successful load is more than
        // 3600 seconds old.
        if (nativeAdsManager == null || !nativeAdsManager.isLoaded() ||timeDiff > TIME_TO_RELOAD) {
            loadFacebookAd();
        }
    }
}
