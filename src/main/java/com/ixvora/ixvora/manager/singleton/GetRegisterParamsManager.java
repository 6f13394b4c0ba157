/*
 * Keeps the last params answer as both a Gson-parsed GetParamData and an org.json view of its
 * "data" object, and applyParams rebuilds both together from one raw string. The constructor and
 * loadRegisterParams read the saved answer from preferences. getRegisterParams posts the language,
 * plus the token and country when logged in, and saves and applies an answer only when its result
 * code is 1 and it carries data. The lookup getters all go through getData and fall back to 0, ""
 * or null when nothing has been loaded, so callers must handle those defaults. applyParams also
 * turns changes in the alert notices into two flags that the UI reads and resets.
 */
package com.ixvora.ixvora.manager.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvora.ixvora.activity.BaseActivity;
import com.ixvora.ixvora.dao.AlertNotice;
import com.ixvora.ixvora.dao.get_register_params.AdsDao;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_register_params.Data;
import com.ixvora.ixvora.dao.get_register_params.GetParamData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_register_params.VipType;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyPreferencesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The register params from the server: option lists of the profile fields, coin and VIP types
 * with their prices and channels, ad rates, daily limits, alert notices and feature flags. The
 * raw answer is kept in private preferences, so the last params are there at once on the next
 * start; getFullParams hands out that raw text for the lists read by name (hobbies, movies...).
 */
public class GetRegisterParamsManager {

    /**
     * The whole raw JSON answer is stored as one string under this key, not field by field.
     */
    private static final String PREFS_NAME = "ixvora.params";
    private static final String KEY_FULL_PARAMS = "full_params";
    /**
     * Result codes checked in getRegisterParams: 1 saves and applies the answer; 6 shows the
     * maintenance dialog instead of running onFailed.
     */
    private static final int RES_CODE_SUCCESS = 1;
    private static final int RES_CODE_MAINTENANCE = 6;

    /**
     * Channel value of coin types earned by tasks rather than bought; it is matched ignoring case
     * like every other channel.
     */
    private static final String CHANNEL_FREE = "free";

    /**
     * Created on the first getInstance call, without locking; creating it reads preferences, so
     * Contextor must already hold a context.
     */
    private static GetRegisterParamsManager instance;

    /**
     * These three views of the same answer are only ever replaced together in applyParams;
     * fullParamsData is null when "data" is not a JSON object.
     */
    private GetParamData paramsDao;
    private String fullParams = "";
    private JSONObject fullParamsData;

    /**
     * newAlertNotices is set when params with notices arrive and cleared once they are handed out;
     * closeAlertNotices is set when params arrive without the notices shown before.
     */
    private boolean newAlertNotices = false;
    private boolean closeAlertNotices = false;

    public static GetRegisterParamsManager getInstance() {
        if (instance == null) {
            instance = new GetRegisterParamsManager();
        }
        return instance;
    }

    /**
     * On a first install the stored string is "", parse returns null, and the fields stay null and
     * "" until an answer arrives.
     */
    private GetRegisterParamsManager() {
        applyParams(getPreferences().getString(KEY_FULL_PARAMS, ""));
    }

    private SharedPreferences getPreferences() {
        return Contextor.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------------------------------
    // Loading
    // ---------------------------------------------------------------------------------------

    public GetParamData getParamsDao() {
        return paramsDao;
    }

    /**
     * The raw params answer, {"data": {...}}; "" when none was ever loaded.
     */
    public String getFullParams() {
        return fullParams;
    }

    /**
     * Reads the kept params again at once; with fromServer the server is asked too and onLoaded
     * runs when that answer is in (loaded or not), else onLoaded runs right away.
     */
    public void loadRegisterParams(boolean fromServer, final Runnable onLoaded) {
        // Re-reading the stored answer first means callers get the saved params even when the
        // server is not asked or cannot be reached.
        applyParams(getPreferences().getString(KEY_FULL_PARAMS, ""));
        if (fromServer) {
            // The same runnable is passed for success and failure, so the caller continues either
            // way; in the maintenance branch neither runs.
            getRegisterParams(onLoaded, onLoaded);
        } else if (onLoaded != null) {
            onLoaded.run();
        }
    }

    /**
     * Asks the server for the params in the app language (and the member's country, when logged
     * in) and keeps them. onFailed runs when the server cannot be reached or refuses.
     */
    public void getRegisterParams(final Runnable onSuccess, final Runnable onFailed) {
        Map<String, Object> body = new HashMap<>();
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        // The token and country are sent only for a logged-in member, and the country is left out
        // when the profile or its country id is null.
        if (userProfileManager.isLogin()) {
            body.put("access_token", userProfileManager.getUserAccessToken());
            User user = userProfileManager.getProfileDao();
            if (user != null && user.getCountryId() != null) {
                body.put("country_id", user.getCountryId());
            }
        }
        body.put("language", MyPreferencesManager.getInstance().getLanguage());

        HttpManager.getInstance().getService().getRegisterParams(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // raw stays null on an HTTP error, an empty body or a read failure; parse(null)
                // then gives null, so all of these end in onFailed.
                String raw = null;
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        raw = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                GetParamData result = parse(raw);
                if (result != null && result.getResCode() != null && result.getResCode() == RES_CODE_SUCCESS && result.getData() != null) {
                    // Saved before it is applied, and as the exact raw text rather than a
                    // re-serialized object, so the next start's constructor rebuilds the same
                    // state.
                    getPreferences().edit().putString(KEY_FULL_PARAMS, raw).apply();
                    applyParams(raw);
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else if (result != null && result.getResCode() != null && result.getResCode() == RES_CODE_MAINTENANCE
                        && ActivityCurrent.currentActivity() instanceof BaseActivity) {
                    // The maintenance lock takes the place of the failure, as MaintenanceModeCallBack shows it.
                    ((BaseActivity) ActivityCurrent.currentActivity()).showMaintenanceModeDialog();
                } else if (onFailed != null) {
                    onFailed.run();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onFailed != null) {
                    onFailed.run();
                }
            }
        });
    }

    /**
     * Returns null for null, empty or malformed JSON, since Gson reports bad syntax with a
     * RuntimeException; callers treat null as "no answer".
     */
    private static GetParamData parse(String raw) {
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(raw, GetParamData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * An answer that does not parse or has no data is ignored, so the previous params, if any,
     * stay in force.
     */
    private void applyParams(String raw) {
        GetParamData parsed = parse(raw);
        if (parsed == null || parsed.getData() == null) {
            return;
        }
        // Must be computed before paramsDao is replaced; paramsDao.getData() cannot be null here
        // because paramsDao is only set when its data is non-null.
        boolean hadNotices = paramsDao != null && paramsDao.getData().getAlertNotices() != null
                && !paramsDao.getData().getAlertNotices().isEmpty();
        paramsDao = parsed;
        fullParams = raw;
        try {
            // A second parse with org.json feeds getOtherParamString for lists not modelled in
            // Data; if it fails, that method returns "".
            fullParamsData = new JSONObject(raw).optJSONObject("data");
        } catch (JSONException e) {
            fullParamsData = null;
        }

        // Example: the old params had 2 notices and the new ones have none, so newAlertNotices
        // becomes false and closeAlertNotices true. When neither the old nor the new params have
        // notices, both flags keep their values.
        List<AlertNotice> notices = parsed.getData().getAlertNotices();
        if (notices != null && !notices.isEmpty()) {
            newAlertNotices = true;
            closeAlertNotices = false;
        } else if (hadNotices) {
            newAlertNotices = false;
            closeAlertNotices = true;
        }
    }

    private Data getData() {
        return paramsDao == null ? null : paramsDao.getData();
    }

    /**
     * Maps a missing JSON number to 0, so the getters never fail unboxing a null.
     */
    private static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    private static double doubleValue(Double value) {
        return value == null ? 0 : value;
    }

    // ---------------------------------------------------------------------------------------
    // Coins and VIP
    // ---------------------------------------------------------------------------------------

    /**
     * Null when the params have no coin type with that id.
     */
    public CoinType getCoinType(int id) {
        // Linear search: the first coin type with that id wins, and types with a null id are
        // skipped.
        Data data = getData();
        if (data == null || data.getCoinTypes() == null) {
            return null;
        }
        for (CoinType coinType : data.getCoinTypes()) {
            if (coinType.getId() != null && coinType.getId() == id) {
                return coinType;
            }
        }
        return null;
    }

    /**
     * The tasks that earn coins.
     */
    public List<CoinType> getCoinFreeTypes() {
        return getCoinTypesForChannel(CHANNEL_FREE);
    }

    /**
     * The coin packs sold through a channel (playstore, huawei, truemoney, psms, linepay,
     * truewallet).
     */
    public List<CoinType> getCoinPayTypes(String channel) {
        return getCoinTypesForChannel(channel);
    }

    /**
     * Returns null when no params or coin types are loaded, but an empty list when nothing
     * matches; a null channel also gives an empty list. "PlayStore" matches "playstore" because
     * the comparison ignores case.
     */
    private List<CoinType> getCoinTypesForChannel(String channel) {
        Data data = getData();
        if (data == null || data.getCoinTypes() == null) {
            return null;
        }
        List<CoinType> list = new ArrayList<>();
        for (CoinType coinType : data.getCoinTypes()) {
            if (channel != null && channel.equalsIgnoreCase(coinType.getChannel())) {
                list.add(coinType);
            }
        }
        return list;
    }

    /**
     * The VIP packages of a channel ("free" ones included).
     */
    public List<VipType> getListVipTypes(String channel) {
        // Same null-versus-empty rule as the coin lists: null without params, empty when no
        // package has that channel.
        Data data = getData();
        if (data == null || data.getVipTypes() == null) {
            return null;
        }
        List<VipType> list = new ArrayList<>();
        for (VipType vipType : data.getVipTypes()) {
            if (channel != null && channel.equalsIgnoreCase(vipType.getChannel())) {
                list.add(vipType);
            }
        }
        return list;
    }

    /**
     * Store product ids of every coin pack and VIP package of the channel.
     */
    public List<String> getAllProductId(String channel) {
        // Coin packs come first, then VIP packages; null or empty ids are skipped and duplicates
        // are kept. The list is never null.
        List<String> productIds = new ArrayList<>();
        List<CoinType> coinTypes = getCoinPayTypes(channel);
        if (coinTypes != null) {
            for (CoinType coinType : coinTypes) {
                if (coinType.getProductId() != null && !coinType.getProductId().isEmpty()) {
                    productIds.add(coinType.getProductId());
                }
            }
        }
        List<VipType> vipTypes = getListVipTypes(channel);
        if (vipTypes != null) {
            for (VipType vipType : vipTypes) {
                if (vipType.getProductId() != null && !vipType.getProductId().isEmpty()) {
                    productIds.add(vipType.getProductId());
                }
            }
        }
        return productIds;
    }

    /**
     * The channel is fixed to "playstore" and the product id must match exactly, case included;
     * the first match wins.
     */
    public CoinType getPlayStoreCoinTypeFromProductId(String productId) {
        List<CoinType> coinTypes = getCoinPayTypes("playstore");
        if (coinTypes == null || productId == null) {
            return null;
        }
        for (CoinType coinType : coinTypes) {
            if (productId.equals(coinType.getProductId())) {
                return coinType;
            }
        }
        return null;
    }

    public VipType getPlayStoreVipTypeFromProductId(String productId) {
        // Mirrors the coin lookup above for VIP packages: fixed "playstore" channel, exact id
        // match, first match wins.
        List<VipType> vipTypes = getListVipTypes("playstore");
        if (vipTypes == null || productId == null) {
            return null;
        }
        for (VipType vipType : vipTypes) {
            if (productId.equals(vipType.getProductId())) {
                return vipType;
            }
        }
        return null;
    }

    /**
     * Feature ids VIP membership includes, for example 10 = horoscope compare without coins.
     */
    public List<Integer> getVipFeatures() {
        // Null both when no params are loaded and when the answer has no feature list.
        Data data = getData();
        return data == null ? null : data.getVipFeatures();
    }

    // ---------------------------------------------------------------------------------------
    // Daily limits
    // ---------------------------------------------------------------------------------------

    public int getMaxCreateChat() {
        // Each limit below is 0 when no params are loaded or the field is missing from the answer.
        Data data = getData();
        return data == null ? 0 : intValue(data.getMaxCreateChat());
    }

    /**
     * 99999 or more means unlimited.
     */
    public int getMaxCreateChatVip() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getMaxCreateChatVip());
    }

    public int getMaxFollow() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getMaxFollow());
    }

    public int getMaxUnblurChatFree() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getMaxUnblurChatFree());
    }

    public int getMaxUnblurChatLuckyDraw() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getMaxUnblurChatLuckyDraw());
    }

    public int getRewardedVideoLimit() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getRewardedVideoLimit());
    }

    // ---------------------------------------------------------------------------------------
    // Ads (rates are fractions 0..1)
    // ---------------------------------------------------------------------------------------

    public double getHuaweiAdsChatRate() {
        // Each rate below is 0.0 when no params are loaded or the field is missing from the
        // answer.
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getHuaweiAdsChatRate());
    }

    public double getFacebookAdsChatRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getFacebookAdsChatRate());
    }

    public double getGoogleAdsChatRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getGoogleAdsChatRate());
    }

    public double getHuaweiAdsChatListRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getHuaweiAdsChatListRate());
    }

    public double getFacebookAdsChatListRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getFacebookAdsChatListRate());
    }

    public double getGoogleAdsChatListRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getGoogleAdsChatListRate());
    }

    public double getFacebookAdsFeedListRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getFacebookAdsFeedListRate());
    }

    public double getGoogleAdsFeedListRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getGoogleAdsFeedListRate());
    }

    public double getFacebookAdsFeedCardRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getFacebookAdsFeedCardRate());
    }

    public double getGoogleAdsFeedCardBannerRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getGoogleAdsFeedCardBannerRate());
    }

    public double getGoogleAdsFeedCardNativeRate() {
        Data data = getData();
        return data == null ? 0 : doubleValue(data.getGoogleAdsFeedCardNativeRate());
    }

    /**
     * Native ads requested per Facebook batch in the list feed.
     */
    public int getAdsFeedListRequest() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getAdsFeedListRequest());
    }

    /**
     * Native ads requested per Facebook batch in the card feed.
     */
    public int getAdsFeedCardRequest() {
        Data data = getData();
        return data == null ? 0 : intValue(data.getAdsFeedCardRequest());
    }

    /**
     * The app's own ads for a placement: 1 card feed, 2 chat list, 3 chat.
     */
    public List<AdsDao> getIxvoraAds(int placement) {
        // Unlike the coin and VIP lists, this one is never null; ads whose placement is null are
        // skipped.
        Data data = getData();
        List<AdsDao> list = new ArrayList<>();
        if (data == null || data.getIxvoraAds() == null) {
            return list;
        }
        for (AdsDao adsDao : data.getIxvoraAds()) {
            if (adsDao.getPlacement() != null && adsDao.getPlacement() == placement) {
                list.add(adsDao);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------
    // Alert notices
    // ---------------------------------------------------------------------------------------

    public boolean hasNewAlertNotices() {
        // Stays true until getAlertNotices is called or newer params arrive without notices.
        return newAlertNotices;
    }

    public boolean closeAlertNotices() {
        return closeAlertNotices;
    }

    /**
     * Lets the UI reset the closing flag after it has dismissed the old notices.
     */
    public void setCloseAlertNotices(boolean closeAlertNotices) {
        this.closeAlertNotices = closeAlertNotices;
    }

    /**
     * Hands out the notices of the last params; they are no longer new afterwards.
     */
    public List<AlertNotice> getAlertNotices() {
        // The flag is cleared even when no params are loaded and null is returned.
        newAlertNotices = false;
        Data data = getData();
        return data == null ? null : data.getAlertNotices();
    }

    // ---------------------------------------------------------------------------------------
    // Verification
    // ---------------------------------------------------------------------------------------

    /**
     * Widest ID-card photo (px) sent for verification; null = no limit.
     */
    public Integer getVerifyIdCardWidthLimit() {
        // Also null when no params are loaded at all, which reads the same as "no limit".
        Data data = getData();
        return data == null ? null : data.getVerifyIdCardWidthLimit();
    }

    public Integer getVerifyPhotoWidthLimit() {
        Data data = getData();
        return data == null ? null : data.getVerifyPhotoWidthLimit();
    }

    // ---------------------------------------------------------------------------------------
    // Titles of option ids ("" when unknown)
    // ---------------------------------------------------------------------------------------

    private static String titleFor(List<ParamsItemDao> list, Integer id) {
        // Integer.equals compares values, so boxed ids above the small cached range still match; a
        // matching item with a null title gives "".
        if (list == null || id == null) {
            return "";
        }
        for (ParamsItemDao item : list) {
            if (item.getId() != null && item.getId().equals(id)) {
                return item.getTitle() == null ? "" : item.getTitle();
            }
        }
        return "";
    }

    public String getGenderTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getGenders(), id);
    }

    public String getShapeTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getShapes(), id);
    }

    public String getSkinTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getSkins(), id);
    }

    public String getEducationTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getEducations(), id);
    }

    public String getSalaryTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getSalaries(), id);
    }

    public String getJobTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getJobs(), id);
    }

    public String getGlobalRegionTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getGlobalRegions(), id);
    }

    public String getCountryTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getCountries(), id);
    }

    public String getRegionTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getRegions(), id);
    }

    public String getProvinceTitle(Integer id) {
        Data data = getData();
        return data == null ? "" : titleFor(data.getProvinces(), id);
    }

    /**
     * The title of an option in a list read by name from the raw params, for example
     * ("hobbies", 3).
     */
    public String getOtherParamString(Integer id, String paramName) {
        // Reads from the org.json copy rather than Data, so any list in the answer can be looked
        // up by name. optInt also accepts numeric strings, for example an "id" of "3" matches 3;
        // items without a numeric id fall back to Integer.MIN_VALUE and match only that id.
        if (id == null || fullParamsData == null) {
            return "";
        }
        JSONArray items = fullParamsData.optJSONArray(paramName);
        if (items == null) {
            return "";
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && item.optInt("id", Integer.MIN_VALUE) == id) {
                return item.optString("title", "");
            }
        }
        return "";
    }
}
