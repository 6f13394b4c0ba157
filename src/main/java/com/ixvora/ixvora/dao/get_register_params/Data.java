/*
 * Gson reads the register params into this object, and the screens read it through getters that
 * hand back the stored lists and boxed values as they are, so an absent key gives null. The option
 * lists all hold ParamsItemDao, and getParamsItemDaoForId takes any one of them with an id to find
 * the option to show. Only getUsePhonePassword turns a null into a default; every other getter
 * leaves null handling to its caller.
 */
package com.ixvora.ixvora.dao.get_register_params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.AlertNotice;

import java.util.List;

/**
 * The register params: the option lists of the profile fields, the coin and VIP types, the phone
 * login settings, the daily quotas and limits, the ad rates (fractions, 0.1 for 10%), the app's
 * own ads and notices, and the VIP feature ids. phone_otp_mode is "A" for Account Kit or "F" for
 * the in-app OTP; use_phone_password 1 means phone numbers log in with a password. A quota of
 * 99999 or more is unlimited.
 */
public class Data {
    /**
     * Coin and VIP packages arrive as Parcelable types, so a chosen one can be put in an intent.
     */
    private @Expose
    @SerializedName("coin_types")
    List<CoinType> coinTypes;
    private @Expose
    @SerializedName("vip_types")
    List<VipType> vipTypes;
    /**
     * Each option list is read from its own key; the lists share the ParamsItemDao shape, so one
     * lookup method serves them all.
     */
    private @Expose
    @SerializedName("genders")
    List<ParamsItemDao> genders;
    private @Expose
    @SerializedName("jobs")
    List<ParamsItemDao> jobs;
    private @Expose
    @SerializedName("educations")
    List<ParamsItemDao> educations;
    private @Expose
    @SerializedName("salaries")
    List<ParamsItemDao> salaries;
    private @Expose
    @SerializedName("shapes")
    List<ParamsItemDao> shapes;
    private @Expose
    @SerializedName("skins")
    List<ParamsItemDao> skins;
    /**
     * Provinces can be narrowed to one country through each item's country_id.
     */
    private @Expose
    @SerializedName("provinces")
    List<ParamsItemDao> provinces;
    private @Expose
    @SerializedName("global_regions")
    List<ParamsItemDao> globalRegions;
    private @Expose
    @SerializedName("regions")
    List<ParamsItemDao> regions;
    /**
     * Compared as a string code; it is null when the key is missing, which matches neither "A" nor
     * "F".
     */
    private @Expose
    @SerializedName("phone_otp_mode")
    String phoneOTPMode;
    /**
     * Boxed, so it may be null; read it through getUsePhonePassword, which returns a primitive.
     */
    private @Expose
    @SerializedName("use_phone_password")
    Integer usePhonePassword;
    private @Expose
    @SerializedName("countries")
    List<ParamsItemDao> countries;
    /**
     * Chat quotas come as a normal value and a VIP value; like the other quotas, they are boxed
     * and may be null.
     */
    private @Expose
    @SerializedName("max_create_chat")
    Integer maxCreateChat;
    private @Expose
    @SerializedName("max_create_chat_vip")
    Integer maxCreateChatVip;
    private @Expose
    @SerializedName("max_follow")
    Integer maxFollow;
    private @Expose
    @SerializedName("max_unblur_chat_free")
    Integer maxUnblurChatFree;
    private @Expose
    @SerializedName("max_unblur_chat_lucky_draw")
    Integer maxUnblurChatLuckyDraw;
    private @Expose
    @SerializedName("rewarded_video_limit")
    Integer rewardedVideoLimit;
    private @Expose
    @SerializedName("ads_feed_list_request")
    Integer adsFeedListRequest;
    private @Expose
    @SerializedName("ads_feed_card_request")
    Integer adsFeedCardRequest;
    private @Expose
    @SerializedName("verify_id_card_width_limit")
    Integer verifyIdCardWidthLimit;
    private @Expose
    @SerializedName("verify_photo_width_limit")
    Integer verifyPhotoWidthLimit;
    /**
     * Ad rates are given per network and per placement, from chat and chat list to the feed list
     * and feed card; each is a boxed Double, so an absent rate is null rather than 0.0.
     */
    private @Expose
    @SerializedName("huawei_ads_chat_rate")
    Double huaweiAdsChatRate;
    private @Expose
    @SerializedName("facebook_ads_chat_rate")
    Double facebookAdsChatRate;
    private @Expose
    @SerializedName("google_ads_chat_rate")
    Double googleAdsChatRate;
    private @Expose
    @SerializedName("huawei_ads_chat_list_rate")
    Double huaweiAdsChatListRate;
    private @Expose
    @SerializedName("facebook_ads_chat_list_rate")
    Double facebookAdsChatListRate;
    private @Expose
    @SerializedName("google_ads_chat_list_rate")
    Double googleAdsChatListRate;
    private @Expose
    @SerializedName("facebook_ads_feed_list_rate")
    Double facebookAdsFeedListRate;
    private @Expose
    @SerializedName("google_ads_feed_list_rate")
    Double googleAdsFeedListRate;
    private @Expose
    @SerializedName("facebook_ads_feed_card_rate")
    Double facebookAdsFeedCardRate;
    private @Expose
    @SerializedName("google_ads_feed_card_banner_rate")
    Double googleAdsFeedCardBannerRate;
    private @Expose
    @SerializedName("google_ads_feed_card_native_rate")
    Double googleAdsFeedCardNativeRate;
    /**
     * The app's own ads for every placement come in one list; each AdsDao carries its placement,
     * rate and VIP rule.
     */
    private @Expose
    @SerializedName("ixvora_ads")
    List<AdsDao> ixvoraAds;
    private @Expose
    @SerializedName("alert_notices")
    List<AlertNotice> alertNotices;
    /**
     * VIP feature ids as plain Integers, with no lookup helper here.
     */
    private @Expose
    @SerializedName("vip_features")
    List<Integer> vipFeatures;

    public List<CoinType> getCoinTypes() {
        return coinTypes;
    }

    public List<VipType> getVipTypes() {
        return vipTypes;
    }

    public List<ParamsItemDao> getGenders() {
        return genders;
    }

    public List<ParamsItemDao> getJobs() {
        return jobs;
    }

    public List<ParamsItemDao> getEducations() {
        return educations;
    }

    public List<ParamsItemDao> getSalaries() {
        return salaries;
    }

    public List<ParamsItemDao> getShapes() {
        return shapes;
    }

    public List<ParamsItemDao> getSkins() {
        return skins;
    }

    public List<ParamsItemDao> getProvinces() {
        return provinces;
    }

    public List<ParamsItemDao> getGlobalRegions() {
        return globalRegions;
    }

    public List<ParamsItemDao> getRegions() {
        return regions;
    }

    public List<ParamsItemDao> getCountries() {
        return countries;
    }

    public Integer getMaxCreateChat() {
        return maxCreateChat;
    }

    public Integer getMaxCreateChatVip() {
        return maxCreateChatVip;
    }

    public Integer getMaxFollow() {
        return maxFollow;
    }

    public Integer getMaxUnblurChatFree() {
        return maxUnblurChatFree;
    }

    public Integer getMaxUnblurChatLuckyDraw() {
        return maxUnblurChatLuckyDraw;
    }

    public Integer getRewardedVideoLimit() {
        return rewardedVideoLimit;
    }

    public Integer getAdsFeedListRequest() {
        return adsFeedListRequest;
    }

    public Integer getAdsFeedCardRequest() {
        return adsFeedCardRequest;
    }

    public Integer getVerifyIdCardWidthLimit() {
        return verifyIdCardWidthLimit;
    }

    public Integer getVerifyPhotoWidthLimit() {
        return verifyPhotoWidthLimit;
    }

    public Double getHuaweiAdsChatRate() {
        return huaweiAdsChatRate;
    }

    public Double getFacebookAdsChatRate() {
        return facebookAdsChatRate;
    }

    public Double getGoogleAdsChatRate() {
        return googleAdsChatRate;
    }

    public Double getHuaweiAdsChatListRate() {
        return huaweiAdsChatListRate;
    }

    public Double getFacebookAdsChatListRate() {
        return facebookAdsChatListRate;
    }

    public Double getGoogleAdsChatListRate() {
        return googleAdsChatListRate;
    }

    public Double getFacebookAdsFeedListRate() {
        return facebookAdsFeedListRate;
    }

    public Double getGoogleAdsFeedListRate() {
        return googleAdsFeedListRate;
    }

    public Double getFacebookAdsFeedCardRate() {
        return facebookAdsFeedCardRate;
    }

    public Double getGoogleAdsFeedCardBannerRate() {
        return googleAdsFeedCardBannerRate;
    }

    public Double getGoogleAdsFeedCardNativeRate() {
        return googleAdsFeedCardNativeRate;
    }

    public List<AdsDao> getIxvoraAds() {
        return ixvoraAds;
    }

    public List<AlertNotice> getAlertNotices() {
        return alertNotices;
    }

    public List<Integer> getVipFeatures() {
        return vipFeatures;
    }

    public String getPhoneOTPMode() {
        return phoneOTPMode;
    }

    /**
     * Returns int, not Integer, so callers can compare the result with 1 without a null check:
     * null gives 0 and 1 gives 1.
     */
    public int getUsePhonePassword() {
        // An absent use_phone_password reads as 0, no password login.
        return usePhonePassword == null ? 0 : usePhonePassword;
    }

    /**
     * The first item of list whose id is id, or null when there is none or list is null.
     */
    public ParamsItemDao getParamsItemDaoForId(List<ParamsItemDao> list, int id) {
        // A null list gives the same null as a missing id, so callers cannot tell the two cases
        // apart from the result.
        if (list == null) {
            return null;
        }
        // Linear scan in list order; with duplicate ids the first one wins, so for two items with
        // id 99 the earlier one is returned.
        for (ParamsItemDao item : list) {
            // Because id is an int, item.getId() == id unboxes the Integer and compares values,
            // not references; the null test before it keeps that unboxing from throwing on an item
            // without an id.
            if (item.getId() != null && item.getId() == id) {
                return item;
            }
        }
        // Reached when the loop ends with no match, which includes an empty list.
        return null;
    }
}
