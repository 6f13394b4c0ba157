package com.ixvora.ixvora.manager.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_chat_room.ChatData;
import com.ixvora.ixvora.dao.get_register_params.ParamsItemDao;
import com.ixvora.ixvora.dao.get_search_member.MemberListData;
import com.ixvora.ixvora.dao.get_search_member.Photo;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.util.ToolUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * The logged-in member: the session (access token and how the login was made), the cached
 * profile with its quotas and counters, and the device token. Everything is kept in private
 * preferences, so the login survives a restart. Observers hear every change of the profile.
 */
public class UserProfileManager extends Observable {

    private static final String PREFS_NAME = "ixvora.user";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_TOKEN = "login_token";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ACCOUNT_KIT_TOKEN = "account_kit_token";
    private static final String KEY_SMS_TOKEN = "sms_token";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_VIP_EXPIRE_TIME = "vip_expire_time";

    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private static final String COUNTRY_CODE_THAILAND = "TH";

    private static UserProfileManager instance;

    /**
     * True only while the account is being deleted, so logging out skips telling the server.
     */
    public boolean isDeletingAccount = false;

    private User dao;
    /**
     * When the VIP time of the cached profile runs out (ms), and the remaining_vip_time value it
     * was counted from.
     */
    private long vipExpireTime;
    private Integer vipTimeValue;

    public static UserProfileManager getInstance() {
        if (instance == null) {
            instance = new UserProfileManager();
        }
        return instance;
    }

    private UserProfileManager() {
        String json = getPreferences().getString(KEY_PROFILE, null);
        if (json != null) {
            dao = new Gson().fromJson(json, User.class);
            vipTimeValue = dao.getRemainingVipTime();
            vipExpireTime = getPreferences().getLong(KEY_VIP_EXPIRE_TIME, 0);
        }
    }

    private SharedPreferences getPreferences() {
        return Contextor.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------------------------------
    // Session
    // ---------------------------------------------------------------------------------------

    public boolean isLogin() {
        return !getUserAccessToken().isEmpty();
    }

    /**
     * Never null: "" when nobody is logged in.
     */
    public String getUserAccessToken() {
        return getPreferences().getString(KEY_ACCESS_TOKEN, "");
    }

    /**
     * "" when nobody is logged in, else the login type of saveLogin ("P", "PW"...).
     */
    public String getUserLoginType() {
        return getPreferences().getString(KEY_LOGIN_TYPE, "");
    }

    /**
     * The token or password the login was made with, sent again by AutoLogin.refreshLogin.
     */
    public String getUserLoginToken() {
        return getPreferences().getString(KEY_LOGIN_TOKEN, "");
    }

    public String getUserPhoneNumber() {
        return getPreferences().getString(KEY_PHONE_NUMBER, "");
    }

    public Integer getUserId() {
        return dao != null ? dao.getMemberId() : null;
    }

    /**
     * The push token the server last accepted.
     */
    public String getUserDeviceToken() {
        return getPreferences().getString(KEY_DEVICE_TOKEN, "");
    }

    public void setUserDeviceToken(String deviceToken) {
        getPreferences().edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    public void setUserFacebookAccountKitToken(String token) {
        getPreferences().edit().putString(KEY_ACCOUNT_KIT_TOKEN, token).apply();
    }

    public void setUserSmsToken(String token) {
        getPreferences().edit().putString(KEY_SMS_TOKEN, token).apply();
    }

    /**
     * Keeps how the member logged in (the type, its token or password and the phone number) so
     * the login can be repeated when the session expires, and the returned profile with its
     * access token.
     */
    public void saveLogin(String loginType, String token, String phoneNumber, User user) {
        getPreferences().edit()
                .putString(KEY_LOGIN_TYPE, loginType == null ? "" : loginType)
                .putString(KEY_LOGIN_TOKEN, token == null ? "" : token)
                .putString(KEY_PHONE_NUMBER, phoneNumber == null ? "" : phoneNumber)
                .apply();
        setDao(user);
    }

    /**
     * Forgets the session and the profile. The device token stays: it belongs to the device.
     */
    public void clearLogin() {
        getPreferences().edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_LOGIN_TYPE)
                .remove(KEY_LOGIN_TOKEN)
                .remove(KEY_PHONE_NUMBER)
                .remove(KEY_ACCOUNT_KIT_TOKEN)
                .remove(KEY_SMS_TOKEN)
                .remove(KEY_PROFILE)
                .remove(KEY_VIP_EXPIRE_TIME)
                .apply();
        dao = null;
        vipTimeValue = null;
        vipExpireTime = 0;
        notifyProfileChanged();
    }

    // ---------------------------------------------------------------------------------------
    // Profile
    // ---------------------------------------------------------------------------------------

    public User getProfileDao() {
        return dao;
    }

    public User getDao() {
        return dao;
    }

    /**
     * Replaces the cached profile. A profile that carries an access token (login, register)
     * starts or renews the session. A new remaining VIP time (seconds) counts down from now; the
     * cached profile stored again after a local edit keeps its countdown.
     */
    public void setDao(User user) {
        if (user == null) {
            return;
        }
        Integer remainingVipTime = user.getRemainingVipTime();
        boolean vipTimeChanged = remainingVipTime == null ? vipTimeValue != null : !remainingVipTime.equals(vipTimeValue);
        if (user != dao || vipTimeChanged) {
            vipTimeValue = remainingVipTime;
            long seconds = remainingVipTime == null ? 0 : Math.max(remainingVipTime, 0);
            vipExpireTime = System.currentTimeMillis() + seconds * 1000L;
        }
        dao = user;
        SharedPreferences.Editor editor = getPreferences().edit();
        if (user.getAccess_token() != null && !user.getAccess_token().isEmpty()) {
            editor.putString(KEY_ACCESS_TOKEN, user.getAccess_token());
        }
        editor.putLong(KEY_VIP_EXPIRE_TIME, vipExpireTime);
        editor.putString(KEY_PROFILE, new Gson().toJson(user));
        editor.apply();
        notifyProfileChanged();
    }

    /**
     * When the VIP time of the cached profile runs out (ms since the epoch); 0 without one.
     */
    public long getVipExpireTime() {
        return dao == null ? 0 : vipExpireTime;
    }

    /**
     * Writes the edited cached profile back and tells the observers.
     */
    private void saveProfile() {
        if (dao != null) {
            getPreferences().edit().putString(KEY_PROFILE, new Gson().toJson(dao)).apply();
        }
        notifyProfileChanged();
    }

    private void notifyProfileChanged() {
        setChanged();
        notifyObservers();
    }

    /**
     * Tells the server the member accepted the new terms; the profile it returns has none left.
     */
    public void acceptNewAgreements() {
        HttpManager.getInstance().getService().acceptAgreements(new PostAccessToken()).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                if (result.getData() != null) {
                    setDao(result.getData());
                } else if (dao != null) {
                    dao.setNewAgreements(null);
                    saveProfile();
                }
            }

            @Override
            public void onUpdateLogin() {
                acceptNewAgreements();
            }
        });
    }

    /**
     * Turns on location sharing: at once in the cached profile, then on the server, whose answer
     * replaces the profile.
     */
    public void updateUserOpenLocation() {
        if (dao != null) {
            dao.setUse_location(1);
            saveProfile();
        }
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", getUserAccessToken());
        body.put("use_location", 1);
        HttpManager.getInstance().getService().updateSetting(body).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                setDao(result.getData());
            }

            @Override
            public void onUpdateLogin() {
                updateUserOpenLocation();
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Country
    // ---------------------------------------------------------------------------------------

    public boolean isThaiUser() {
        if (dao == null || dao.getCountryId() == null) {
            return false;
        }
        GetRegisterParamsManager params = GetRegisterParamsManager.getInstance();
        if (params.getParamsDao() == null || params.getParamsDao().getData() == null) {
            return false;
        }
        List<ParamsItemDao> countries = params.getParamsDao().getData().getCountries();
        ParamsItemDao country = params.getParamsDao().getData().getParamsItemDaoForId(countries, dao.getCountryId());
        return country != null && COUNTRY_CODE_THAILAND.equalsIgnoreCase(country.getCode());
    }

    /**
     * Whether a member's country (its title, as members carry it) is the user's own country.
     */
    public boolean isSameCountry(String country) {
        if (dao == null || country == null || country.isEmpty()) {
            return false;
        }
        String myCountry = GetRegisterParamsManager.getInstance().getCountryTitle(dao.getCountryId());
        return country.equalsIgnoreCase(myCountry);
    }

    // ---------------------------------------------------------------------------------------
    // Photos
    // ---------------------------------------------------------------------------------------

    /**
     * The main photo (position 0, else the first) in the given size: "crop", "large" or "small".
     * "" when the member has no such photo.
     */
    public String getMemberPhoto(MemberListData member, String size) {
        if (member == null) {
            return "";
        }
        return getPhotoUrl(member.getPhotos(), size);
    }

    public String getMemberPhotoChat(ChatData chatData) {
        if (chatData == null) {
            return "";
        }
        return getMemberPhoto(chatData.getMember(), "crop");
    }

    public String getPhotoMainCrop() {
        if (dao == null) {
            return "";
        }
        return getPhotoUrl(dao.getPhotos(), "crop");
    }

    private String getPhotoUrl(List<Photo> photos, String size) {
        if (photos == null || photos.isEmpty()) {
            return "";
        }
        Photo main = photos.get(0);
        for (Photo photo : photos) {
            if (photo.getPosition() != null && photo.getPosition() == 0) {
                main = photo;
                break;
            }
        }
        String url;
        if ("large".equalsIgnoreCase(size)) {
            url = main.getUrl_large();
        } else if ("small".equalsIgnoreCase(size)) {
            url = main.getUrl_small();
        } else {
            url = main.getUrl_crop();
        }
        return url == null ? "" : url;
    }

    // ---------------------------------------------------------------------------------------
    // Quotas and counters
    // ---------------------------------------------------------------------------------------

    /**
     * Once the quota period has ended, the daily quotas go back to their limits from the register
     * params and the period moves on by whole days. Without a known period or params nothing
     * changes.
     */
    public void checkExpireDateToRefillQuota() {
        if (dao == null) {
            return;
        }
        Date expireDate = ToolUtils.convertStringToDate(dao.getRemainingQuotaExpireDate());
        if (expireDate == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now < expireDate.getTime()) {
            return;
        }
        GetRegisterParamsManager params = GetRegisterParamsManager.getInstance();
        if (params.getParamsDao() == null) {
            return;
        }

        int maxCreateChat = VipManager.getInstance().isVip() ? params.getMaxCreateChatVip() : params.getMaxCreateChat();
        dao.setRemainingQuota(0, maxCreateChat);
        dao.setRemainingQuota(1, params.getMaxUnblurChatFree());
        dao.setRemainingQuota(2, params.getMaxUnblurChatLuckyDraw());
        dao.setRemainingQuota(3, params.getMaxFollow());

        long nextExpire = expireDate.getTime();
        while (nextExpire <= now) {
            nextExpire += DAY_MILLIS;
        }
        dao.setRemainingQuotaExpireDate(ToolUtils.convertDateToStringUTC(new Date(nextExpire)));
        saveProfile();
    }

    /**
     * kind: 0 create chat, 1 free unblur, 2 lucky-draw unblur, 3 follow. Never goes below 0.
     */
    public void decreaseRemainingQuota(int kind) {
        if (dao == null) {
            return;
        }
        Integer remaining = dao.getRemainingQuota(kind);
        if (remaining != null && remaining > 0) {
            dao.setRemainingQuota(kind, remaining - 1);
            saveProfile();
        }
    }

    /**
     * One more new chat today, bought with coins.
     */
    public void increaseRemainingCreateChat() {
        if (dao == null) {
            return;
        }
        Integer remaining = dao.getRemainingCreateChat();
        dao.setRemainingCreateChat((remaining == null ? 0 : remaining) + 1);
        saveProfile();
    }

    /**
     * After becoming VIP the day's new-chat quota grows to the VIP limit, less the chats already
     * started today.
     */
    public void updateRemainingCreateChatVip() {
        if (dao == null || !VipManager.getInstance().isVip()) {
            return;
        }
        GetRegisterParamsManager params = GetRegisterParamsManager.getInstance();
        Integer remaining = dao.getRemainingCreateChat();
        int used = Math.max(params.getMaxCreateChat() - (remaining == null ? 0 : remaining), 0);
        int vipRemaining = Math.max(params.getMaxCreateChatVip() - used, 0);
        if (remaining == null || vipRemaining > remaining) {
            dao.setRemainingCreateChat(vipRemaining);
            saveProfile();
        }
    }

    public void addNewMatch() {
        if (dao == null) {
            return;
        }
        Integer newMatch = dao.getNewMatch();
        dao.setNewMatch((newMatch == null ? 0 : newMatch) + 1);
        saveProfile();
    }

    /**
     * mode 2 takes count off the unread-message badge (a room was read or removed); any other
     * mode adds count. Never goes below 0.
     */
    public void updateNewMessageCount(int count, int mode) {
        if (dao == null) {
            return;
        }
        int current = dao.getNewMessage() == null ? 0 : dao.getNewMessage();
        int updated = (mode == 2) ? current - count : current + count;
        dao.setNewMessage(Math.max(updated, 0));
        saveProfile();
    }
}
