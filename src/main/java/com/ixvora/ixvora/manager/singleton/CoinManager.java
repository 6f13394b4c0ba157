package com.ixvora.ixvora.manager.singleton;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvora.ixvora.activity.BaseActivity;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_register_params.CoinType;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.ActivityCurrent;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;

/**
 * The member's coin balance (kept in the cached profile), the features unlocked with coins for
 * a number of days, and the coin-grant alerts the server has for the member.
 */
public class CoinManager {

    private static final String PREFS_NAME = "ixvora.coin";
    private static final String KEY_UNLOCK_PREFIX = "coin_unlock_";
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private static CoinManager instance;

    public static CoinManager getInstance() {
        if (instance == null)
            instance = new CoinManager();
        return instance;
    }

    private CoinManager() {

    }

    private SharedPreferences getPreferences() {
        return Contextor.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Emulators have no Play Store to bill through.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    public int getCoinUser() {
        User user = UserProfileManager.getInstance().getProfileDao();
        if (user == null || user.getRemaining_coin() == null) {
            return 0;
        }
        return user.getRemaining_coin();
    }

    /**
     * A null balance (no balance in the answer) leaves the cached one.
     */
    public void setCoinUser(Integer coin) {
        User user = UserProfileManager.getInstance().getProfileDao();
        if (user == null || coin == null) {
            return;
        }
        user.setRemaining_coin(coin);
        UserProfileManager.getInstance().setDao(user);
    }

    /**
     * Remembers when a feature was bought; it stays unlocked for the coin type's parameter days.
     */
    public void saveCoinUnlock(Integer coinTypeId) {
        if (coinTypeId == null) {
            return;
        }
        getPreferences().edit().putLong(KEY_UNLOCK_PREFIX + coinTypeId, System.currentTimeMillis()).apply();
    }

    /**
     * True while the unlock saved for the coin type is younger than its parameter days.
     */
    public boolean isCoinUnlock(int coinTypeId) {
        long unlockTime = getPreferences().getLong(KEY_UNLOCK_PREFIX + coinTypeId, 0);
        if (unlockTime <= 0) {
            return false;
        }
        CoinType coinType = GetRegisterParamsManager.getInstance().getCoinType(coinTypeId);
        if (coinType == null || coinType.getParameter() == null) {
            return false;
        }
        return System.currentTimeMillis() < unlockTime + coinType.getParameter() * DAY_MILLIS;
    }

    /**
     * Unlocks belong to the member, so they go at logout.
     */
    public void clearCoinUnlock() {
        getPreferences().edit().clear().apply();
    }

    /**
     * Fetches the unread coin grants and shows the first on the screen in front; marking it read
     * (its OK button) lets the next call show the next one.
     */
    public void getCoinAlert() {
        if (!UserProfileManager.getInstance().isLogin()) {
            return;
        }
        HttpManager.getInstance().getService().getCoinAlerts(new PostAccessToken()).enqueue(new MyCallBack<GetDataItem<JsonArray>>() {
            @Override
            public void onSuccess(GetDataItem<JsonArray> result) {
                JsonArray alerts = result.getData();
                if (alerts == null || alerts.size() == 0) {
                    return;
                }
                JsonElement first = alerts.get(0);
                if (!first.isJsonObject()) {
                    return;
                }
                JsonObject alert = first.getAsJsonObject();
                Integer id = getInt(alert, "id");
                String title = getString(alert, "title");
                String detail = getString(alert, "detail");
                Integer remainingCoin = getInt(alert, "remaining_coin");

                Activity current = ActivityCurrent.currentActivity();
                if (id != null && current instanceof BaseActivity) {
                    ((BaseActivity) current).CoinAlertAction(1, id, title, detail, remainingCoin);
                }
            }

            @Override
            public void onUpdateLogin() {
                getCoinAlert();
            }
        });
    }

    private static Integer getInt(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return (element == null || element.isJsonNull()) ? null : element.getAsInt();
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return (element == null || element.isJsonNull()) ? "" : element.getAsString();
    }
}
