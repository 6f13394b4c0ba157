/*
 * Stores the app's settings, quotas and paging caches on the device so they survive restarts, and
 * gives callers one shared instance through getInstance. Every accessor opens the preferences
 * through the context held by Contextor, so Contextor must have a context before any call. Simple
 * settings pair one key with a default value. Range lists for connected members, chat rooms and
 * messages are kept as Gson JSON strings and are rewritten whole on each set. Per-member records
 * are kept in string sets that are copied before they change, and two reset methods clear chosen
 * groups of keys.
 */
package com.ixvora.ixvora.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixvora.ixvora.dao.range.ChatListRange;
import com.ixvora.ixvora.dao.range.ConnectedMembersRange;
import com.ixvora.ixvora.dao.range.MessageRange;
import com.ixvora.ixvora.dao.read_json_search.ReadJsonData;
import com.ixvora.ixvora.manager.jsonPost.PostSearchMember;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.GetRegisterParamsManager;
import com.ixvora.ixvora.util.ToolUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Singleton over two private SharedPreferences files: "ixvora.config" holds most settings and
 * caches, and "spec_search" holds only the saved search spec. Every write uses apply(), so later
 * reads in the same process see the new value right away, while the disk write happens in the
 * background.
 */
public class MyPreferencesManager {
    /**
     * Created lazily on the first getInstance call; it holds no data of its own, because every
     * read goes back to SharedPreferences.
     */
    private static MyPreferencesManager instance;

    /**
     * Main preferences file; every key below lives here, and the search spec alone goes to
     * PREFS_SPEC.
     */
    private static final String PREFS_NAME = "ixvora.config";
    private static final String PREFS_SPEC = "spec_search";
    private static final String KEY_FEED_TYPE = "feed_type";
    private static final String KEY_MODE = "search_mode";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_HORO_LANG = "horo_language";
    private static final String KEY_HORO_TRAIT = "horo_trait";
    private static final String KEY_UPLOAD_MAIN_PHOTO_AVAILABLE = "upload_main_photo_available";
    private static final String KEY_UPLOAD_MAIN_PHOTO_REFILL_TIME = "upload_main_photo_refill_time";
    private static final String KEY_REWARDED_VIDEO_AVAILABLE = "rewarded_video_available";
    private static final String KEY_REWARDED_VIDEO_REFILL_TIME = "rewarded_video_refill_time";
    private static final String KEY_SHOW_TOOLTIP_VERIFY = "show_tooltip_verify";
    private static final String KEY_USE_REQUEST_VERIFY = "use_request_verify";
    private static final String KEY_LAST_FB_CARD_ADS_LOAD_DATE = "last_fb_card_ads_load_date";
    private static final String KEY_LAST_FB_LIST_FEED_ADS_LOAD_DATE = "last_fb_list_feed_ads_load_date";
    private static final String KEY_LAST_ADMOB_CARD_BANNER_ADS_LOAD_DATE = "last_admob_card_banner_ads_load_date";
    private static final String KEY_LAST_ADMOB_CARD_NATIVE_ADS_LOAD_DATE = "last_admob_card_native_ads_load_date";
    private static final String KEY_LAST_ADMOB_LIST_FEED_ADS_LOAD_DATE = "last_admob_list_feed_ads_load_date";
    private static final String KEY_LAST_ENTER_BACKGROUND_DATE = "last_enter_background_date";
    private static final String KEY_UNLUCKY_DRAW_CHAT = "unlucky_draw_chat";
    private static final String KEY_ALERT_NOTICE_LAST_TIME = "alert_notice_last_time";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_BLUR_TOP100 = "search_top100_blur";
    /**
     * The range keys below hold Gson JSON, not plain values, and are removed by both reset
     * methods.
     */
    private static final String KEY_FOLLOWING_RANGE = "following_ranges";
    private static final String KEY_FOLLOWED_RANGE = "followed_range";
    private static final String KEY_VISITED_RANGE = "visited_range";
    private static final String KEY_ACTIVE_CHAT_ROOM_RANGE = "active_chat_room_ranges";
    private static final String KEY_INACTIVE_CHAT_ROOM_RANGE = "inActive_chat_room_ranges";
    private static final String KEY_MESSAGE_RANGE = "message_ranges";
    private static final String KEY_LOCAL_DATABASE_MEMBER_LAST_SYNC_DATE = "local_database_member_last_sync_date";
    private static final String KEY_LOCAL_DATABASE_VISITOR_LAST_SYNC_DATE = "local_database_visitor_last_sync_date";
    /**
     * Used as a prefix: the member id is appended, so each member gets its own boolean key.
     */
    private static final String KEY_VERIFICATION_MESSAGE_READ_STATUS = "verification_message_read_status";
    private static final String KEY_HORO_UNLOCKED_MEMBER_IDS = "horo_unlocked_member_ids";

    private MyPreferencesManager() {

    }

    public static MyPreferencesManager getInstance() {
        if (instance == null) {
            instance = new MyPreferencesManager();
        }
        return instance;
    }

    /**
     * Fetched fresh on each call instead of cached, so it always uses whatever context Contextor
     * holds at that moment.
     */
    private SharedPreferences getPreferences() {
        return Contextor.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferencesEditor() {
        return getPreferences().edit();
    }

    /********************************** Preference Access *************************************/

    public boolean isFirstLauncher() {
        // Defaults to true, so a fresh install counts as a first launch until setFirstLauncher
        // stores a value.
        return getPreferences().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLauncher(boolean firstLaunch) {
        // Each call also rewrites the blur range string, which isBlur needs in order to parse
        // anything.
        getPreferencesEditor().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();

        createRangeTop100NotBlur();
    }

    private String getFeedType() {
        // Unset means "P", so isOnListFeed is false until a feed type is saved.
        return getPreferences().getString(KEY_FEED_TYPE, "P");
    }

    public void setFeedType(String feedType) {
        getPreferencesEditor().putString(KEY_FEED_TYPE, feedType).apply();
    }

    public boolean isOnListFeed() {
        // Case-insensitive, so both "L" and "l" select the list feed.
        return getFeedType().equalsIgnoreCase("L");
    }

    public String getLanguage() {
        return getPreferences().getString(KEY_LANGUAGE, "en");
    }

    public void setLanguage(String lang) {
        getPreferencesEditor().putString(KEY_LANGUAGE, lang).apply();
    }

    public boolean isThaiLanguage() {
        return getLanguage().equalsIgnoreCase("th");
    }

    public String getHoroLanguage() {
        // With no horoscope language saved, this falls back to the current app language, which
        // itself defaults to "en".
        return getPreferences().getString(KEY_HORO_LANG, getLanguage());
    }

    public void setHoroLanguage(String lang) {
        getPreferencesEditor().putString(KEY_HORO_LANG, lang).apply();
    }

    public String getSearchMode() {
        return getPreferences().getString(KEY_MODE, "horo");
    }

    public void setSearchMode(String mode) {
        getPreferencesEditor().putString(KEY_MODE, mode).apply();
    }

    public String getHoroTrait() {
        return getPreferences().getString(KEY_HORO_TRAIT, "");
    }

    public void setHoroTrait(String mode) {
        getPreferencesEditor().putString(KEY_HORO_TRAIT, mode).apply();
    }

    /**
     * Reads with an empty default so an unset mode can be told apart from a saved one;
     * getSearchMode would hide that by returning "horo".
     */
    public boolean isHaveSearchMode() {
        String languagePrefs = getPreferences().getString(KEY_MODE, "");
        return !languagePrefs.equals("");
    }

    /**
     * Reads JSON that setSpecSearch wrote from a PostSearchMember into a ReadJsonData, so field
     * names in the two classes must match for values to carry over. Returns null when nothing is
     * saved.
     */
    public ReadJsonData getSpecSearch() {
        SharedPreferences prefs = Contextor.getInstance().getContext().getSharedPreferences(PREFS_SPEC, Context.MODE_PRIVATE);
        String json = prefs.getString("spec", null);

        if(json != null) {
            Gson gSon = new Gson();
            return gSon.fromJson(json, ReadJsonData.class);
        }

        return null;
    }

    public void setSpecSearch(PostSearchMember spec) {
        SharedPreferences prefs = Contextor.getInstance().getContext().getSharedPreferences(PREFS_SPEC, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // SharedPreferences treats a null string as a removal, so a null spec makes getSpecSearch
        // return null again.
        if(spec == null){
            editor.putString("spec", null);
        } else {
            Gson gSon = new Gson();
            String json = gSon.toJson(spec);
            editor.putString("spec", json);
        }

        editor.apply();
    }

    /**
     * Ranks shown without blur; its length also sets how many tokens isBlur reads.
     */
    private int[] getTop100NotBlur() {
        return new int[] {4, 5, 6, 7, 8, 9, 10};
    }

    /**
     * Builds "4,5,6,7,8,9,10," with a trailing comma, which StringTokenizer ignores when isBlur
     * splits it again.
     */
    private void createRangeTop100NotBlur() {
        int[] arrayNotBlur = getTop100NotBlur();
        StringBuilder strRangeNotBlur = new StringBuilder();
        for (int rangeVal : arrayNotBlur) {
            strRangeNotBlur.append(rangeVal).append(",");
        }
        getPreferencesEditor().putString(KEY_BLUR_TOP100, strRangeNotBlur.toString()).apply();
    }

    /**
     * Returns false only for ranks in the stored list. Example: with "4,5,6,7,8,9,10," stored,
     * rank 5 gives false and rank 1 gives true. The loop reads exactly seven tokens, so the stored
     * string must already hold that many, as setFirstLauncher makes sure.
     */
    public boolean isBlur(int rank) {
        String blurRanges = getPreferences().getString(KEY_BLUR_TOP100, "");
        StringTokenizer st = new StringTokenizer(blurRanges, ",");
        int [] arrayRange = new int[getTop100NotBlur().length];
        for(int i = 0; i < arrayRange.length; i++) {
            arrayRange[i] = Integer.parseInt(st.nextToken());
            if(arrayRange[i] == rank) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 when never set; the quota getters below use -1 to mean "not started".
     */
    public int getUploadMainPhotoAvailable() {
        return getPreferences().getInt(KEY_UPLOAD_MAIN_PHOTO_AVAILABLE, -1);
    }

    public long getUploadMainPhotoRefillTime() {
        return getPreferences().getLong(KEY_UPLOAD_MAIN_PHOTO_REFILL_TIME, -1);
    }

    public void setUploadMainPhotoAvailable(int count) {
        getPreferencesEditor().putInt(KEY_UPLOAD_MAIN_PHOTO_AVAILABLE, count).apply();
    }

    public void setUploadMainPhotoRefillTime(long refill_time) {
        getPreferencesEditor().putLong(KEY_UPLOAD_MAIN_PHOTO_REFILL_TIME, refill_time).apply();
    }

    public int getRewardedVideoAvailable() {
        return getPreferences().getInt(KEY_REWARDED_VIDEO_AVAILABLE, -1);
    }

    public long getRewardedVideoRefillTime() {
        return getPreferences().getLong(KEY_REWARDED_VIDEO_REFILL_TIME, -1);
    }

    public void setRewardedVideoAvailable(int count) {
        getPreferencesEditor().putInt(KEY_REWARDED_VIDEO_AVAILABLE, count).apply();
    }

    public void setRewardedVideoRefillTime(long refill_time) {
        getPreferencesEditor().putLong(KEY_REWARDED_VIDEO_REFILL_TIME, refill_time).apply();
    }

    /**
     * Clamps at zero, so a count of 0, or the unset -1, is stored as 0 rather than a negative
     * value.
     */
    public void reduceRewardedVideoAvailable() {
        int rewardedVdoAvailable = getRewardedVideoAvailable();
        rewardedVdoAvailable -= 1;
        setRewardedVideoAvailable((rewardedVdoAvailable < 0) ? 0 : rewardedVdoAvailable);
    }

    /**
     * Returns false outright when the limit from GetRegisterParamsManager is zero or below.
     * Otherwise it refills the count to the limit if no count or refill time is stored, or if the
     * refill time has passed, and then reports whether any views remain.
     */
    public boolean hasRemainingRewardedVideoQuota() {
        int limit;
        GetRegisterParamsManager manager = GetRegisterParamsManager.getInstance();
        limit = (manager != null) ? manager.getRewardedVideoLimit() : 0;

        if(limit > 0) {
            int count = getRewardedVideoAvailable();
            long refill_time = getRewardedVideoRefillTime();

            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: limit 3 and nothing stored, so count becomes 3 and the refill time is set
            // to the next local midnight; three calls to reduceRewardedVideoAvailable bring it to
            // 0 and this returns false until midnight passes.
            if(count == -1 || refill_time == -1 || currentTime > refill_time) {
                count = limit;
                // Clears the time fields to today's local midnight, then adds a day, so the quota
                // resets once per calendar day and not 24 hours after first use.
                Calendar calendar = new GregorianCalendar();
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                calendar.add(Calendar.DAY_OF_MONTH, 1);

                Date nextDay = calendar.getTime();
                refill_time = nextDay.getTime();

                setRewardedVideoAvailable(count);
                setRewardedVideoRefillTime(refill_time);
            }

            return count > 0;
        }

        return false;
    }

    public boolean isShowTooltipVerify() {
        return getPreferences().getBoolean(KEY_SHOW_TOOLTIP_VERIFY, true);
    }

    /**
     * One-way flag: it can only turn the tooltip off, and only removeConfigPreferences restores
     * the default of true.
     */
    public void setShowTooltipVerify() {
        getPreferencesEditor().putBoolean(KEY_SHOW_TOOLTIP_VERIFY, false).apply();
    }

    public boolean isUseRequestVerify() {
        return getPreferences().getBoolean(KEY_USE_REQUEST_VERIFY, false);
    }

    /**
     * One-way flag set to true; nothing here sets it back to false apart from removing the key.
     */
    public void setUseRequestVerify() {
        getPreferencesEditor().putBoolean(KEY_USE_REQUEST_VERIFY, true).apply();
    }

    /**
     * The ad load timestamps below default to 0 when never stored, so any comparison against the
     * current time treats them as long ago.
     */
    public long getLastFBCardAdsLoadDate() {
        return getPreferences().getLong(KEY_LAST_FB_CARD_ADS_LOAD_DATE, 0);
    }

    public void setLastFBCardAdsLoadDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_FB_CARD_ADS_LOAD_DATE, current).apply();
    }

    public long getLastAdmobCardBannerAdsLoadDate() {
        return getPreferences().getLong(KEY_LAST_ADMOB_CARD_BANNER_ADS_LOAD_DATE, 0);
    }

    public void setLastAdmobCardBannerAdsLoadDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_ADMOB_CARD_BANNER_ADS_LOAD_DATE, current).apply();
    }

    public long getLastAdmobCardNativeAdsLoadDate() {
        return getPreferences().getLong(KEY_LAST_ADMOB_CARD_NATIVE_ADS_LOAD_DATE, 0);
    }

    public void setLastAdmobCardNativeAdsLoadDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_ADMOB_CARD_NATIVE_ADS_LOAD_DATE, current).apply();
    }

    public long getLastFBListFeedAdsLoadDate() {
        return getPreferences().getLong(KEY_LAST_FB_LIST_FEED_ADS_LOAD_DATE, 0);
    }

    public void setLastFBListFeedAdsLoadDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_FB_LIST_FEED_ADS_LOAD_DATE, current).apply();
    }

    public long getLastAdmobListFeedAdsLoadDate() {
        return getPreferences().getLong(KEY_LAST_ADMOB_LIST_FEED_ADS_LOAD_DATE, 0);
    }

    public void setLastAdmobListFeedAdsLoadDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_ADMOB_LIST_FEED_ADS_LOAD_DATE, current).apply();
    }

    public long getLastEnterBackgroundDate() {
        return getPreferences().getLong(KEY_LAST_ENTER_BACKGROUND_DATE, 0);
    }

    public void setLastEnterBackgroundDate(long current) {
        getPreferencesEditor().putLong(KEY_LAST_ENTER_BACKGROUND_DATE, current).apply();
    }

    /**
     * Removing the key, rather than storing 0, makes getLastEnterBackgroundDate return its default
     * of 0 afterwards.
     */
    public void removeLastEnterBackgroundDate() {
        getPreferencesEditor().remove(KEY_LAST_ENTER_BACKGROUND_DATE).apply();
    }

    /**
     * Room ids are kept as decimal strings, so the check converts roomId the same way. Returns
     * true when the set is missing, which means no room has been recorded yet.
     */
    public Boolean isNeverUseLuckyDrawChat(long roomId) {
        Set<String> chatHistory = getPreferences().getStringSet(KEY_UNLUCKY_DRAW_CHAT, null);
        if(chatHistory != null) {
            return !chatHistory.contains(String.valueOf(roomId));
        }

        return true;
    }

    public void addUnluckyDrawChat(long accessChatId) {
        Set<String> chatHistory = getPreferences().getStringSet(KEY_UNLUCKY_DRAW_CHAT, null);
        // The set returned by getStringSet belongs to SharedPreferences and must not be changed in
        // place, so a new HashSet is always written back.
        if(chatHistory == null) {
            chatHistory = new HashSet<>();
        } else {
            chatHistory = new HashSet<>(chatHistory);
        }

        chatHistory.add(String.valueOf(accessChatId));

        getPreferencesEditor().putStringSet(KEY_UNLUCKY_DRAW_CHAT, chatHistory).apply();
    }

    public void removeUnluckyDrawChat(long removeChatId) {
        Set<String> chatHistory = getPreferences().getStringSet(KEY_UNLUCKY_DRAW_CHAT, null);
        if(chatHistory != null) {
            chatHistory = new HashSet<>(chatHistory);
            chatHistory.remove(String.valueOf(removeChatId));
            // An empty set is dropped as a key instead of being stored, which keeps
            // isNeverUseLuckyDrawChat on its null branch.
            if(chatHistory.size() > 0) {
                getPreferencesEditor().putStringSet(KEY_UNLUCKY_DRAW_CHAT, chatHistory).apply();
            } else {
                getPreferencesEditor().remove(KEY_UNLUCKY_DRAW_CHAT).apply();
            }
        }
    }

    /**
     * Each set entry is "memberId seconds". If enough seconds have passed since that member's last
     * showing, or there is no entry yet, the stored time is set to now and true is returned.
     * Example: entry "12 1000", now 1500, interval 600: 500 < 600 gives false and nothing is
     * written; at 1700 it gives true and the entry becomes "12 1700".
     */
    public boolean canShowAlertNotice(int memberId, long showIntervalTime) {
        String existTimeStamp = null;
        boolean isCanShow = true;
        Set<String> timeHistory = getPreferences().getStringSet(KEY_ALERT_NOTICE_LAST_TIME, null);
        if(timeHistory != null) {
            for (String timeStamp : timeHistory) {
                String[] timeStampSplit = timeStamp.split(" ");
                // Entries that do not split into exactly two parts are skipped, so a malformed
                // entry never matches any member.
                if (timeStampSplit.length == 2 && timeStampSplit[0].equals(String.valueOf(memberId))) {
                    existTimeStamp = timeStamp;
                    long lastShow = Long.valueOf(timeStampSplit[1]);
                    long currentTime = ToolUtils.getTimestampSeconds();
                    isCanShow = (currentTime - lastShow) >= showIntervalTime;
                    break;
                }
            }
        } else {
            timeHistory = new HashSet<>();
        }

        if(isCanShow) {
            // Copied before change, for the same ownership reason as in addUnluckyDrawChat;
            // removing null when no old entry was found leaves the set as it was.
            timeHistory = new HashSet<>(timeHistory);
            timeHistory.remove(existTimeStamp);
            String timeStr = memberId + " " + ToolUtils.getTimestampSeconds();
            timeHistory.add(timeStr);

            getPreferencesEditor().putStringSet(KEY_ALERT_NOTICE_LAST_TIME, timeHistory).apply();
        }

        return isCanShow;
    }

    /**
     * Same record as canShowAlertNotice, but it stamps the current time without checking the
     * interval, replacing any existing entry for the member.
     */
    public void updateLastTimeAlertNotice(int memberId) {
        String existTimeStamp = null;
        Set<String> timeHistory = getPreferences().getStringSet(KEY_ALERT_NOTICE_LAST_TIME, null);
        if(timeHistory != null) {
            for (String timeStamp : timeHistory) {
                String[] timeStampSplit = timeStamp.split(" ");
                if (timeStampSplit.length == 2 && timeStampSplit[0].equals(String.valueOf(memberId))) {
                    existTimeStamp = timeStamp;
                    break;
                }
            }

            timeHistory = new HashSet<>(timeHistory);
            timeHistory.remove(existTimeStamp);
        } else {
            timeHistory = new HashSet<>();
        }

        String timeStr = memberId + " " + ToolUtils.getTimestampSeconds();
        timeHistory.add(timeStr);
        getPreferencesEditor().putStringSet(KEY_ALERT_NOTICE_LAST_TIME, timeHistory).apply();
    }

    /**
     * Also clears the whole spec_search file. It leaves the first-launch flag, the blur ranks, the
     * background date, both sync dates and the per-member verification keys, so those survive this
     * reset.
     */
    public void removeConfigPreferences() {
        SharedPreferences prefs = Contextor.getInstance().getContext().getSharedPreferences(PREFS_SPEC, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();

        SharedPreferences.Editor pref = getPreferencesEditor();

        pref.remove(KEY_FEED_TYPE);
        pref.remove(KEY_MODE);
        pref.remove(KEY_LANGUAGE);
        pref.remove(KEY_HORO_LANG);
        pref.remove(KEY_HORO_TRAIT);
        pref.remove(KEY_UPLOAD_MAIN_PHOTO_AVAILABLE);
        pref.remove(KEY_UPLOAD_MAIN_PHOTO_REFILL_TIME);
        pref.remove(KEY_REWARDED_VIDEO_AVAILABLE);
        pref.remove(KEY_REWARDED_VIDEO_REFILL_TIME);
        pref.remove(KEY_SHOW_TOOLTIP_VERIFY);
        pref.remove(KEY_USE_REQUEST_VERIFY);
        pref.remove(KEY_LAST_FB_CARD_ADS_LOAD_DATE);
        pref.remove(KEY_LAST_FB_LIST_FEED_ADS_LOAD_DATE);
        pref.remove(KEY_LAST_ADMOB_CARD_BANNER_ADS_LOAD_DATE);
        pref.remove(KEY_LAST_ADMOB_CARD_NATIVE_ADS_LOAD_DATE);
        pref.remove(KEY_LAST_ADMOB_LIST_FEED_ADS_LOAD_DATE);
        pref.remove(KEY_UNLUCKY_DRAW_CHAT);
        pref.remove(KEY_ALERT_NOTICE_LAST_TIME);
        pref.remove(KEY_MESSAGE_RANGE);

        pref.remove(KEY_FOLLOWING_RANGE);
        pref.remove(KEY_FOLLOWED_RANGE);
        pref.remove(KEY_VISITED_RANGE);
        pref.remove(KEY_ACTIVE_CHAT_ROOM_RANGE);
        pref.remove(KEY_INACTIVE_CHAT_ROOM_RANGE);

        pref.remove(KEY_HORO_UNLOCKED_MEMBER_IDS);

        pref.apply();
    }

    /**
     * A narrower reset: it clears the spec file and every range cache, but keeps the sync dates
     * and the other settings.
     */
    public void removeLocalDBPreferences() {
        SharedPreferences prefs = Contextor.getInstance().getContext().getSharedPreferences(PREFS_SPEC, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();

        SharedPreferences.Editor pref = getPreferencesEditor();
        pref.remove(KEY_MESSAGE_RANGE);
        pref.remove(KEY_FOLLOWING_RANGE);
        pref.remove(KEY_FOLLOWED_RANGE);
        pref.remove(KEY_VISITED_RANGE);
        pref.remove(KEY_ACTIVE_CHAT_ROOM_RANGE);
        pref.remove(KEY_INACTIVE_CHAT_ROOM_RANGE);
        pref.apply();
    }

    /**
     * Maps "following", "follower" and "visitor" to their keys and returns null when no list is
     * stored. Dates are parsed with a millisecond format, which must match the one used in
     * setConnectedMembersRanges or stored ranges will not read back.
     */
    public List<ConnectedMembersRange> getConnectedMemberRanges(String connectType) {
        List<ConnectedMembersRange> rangeList = null;
        String key = null;
        switch (connectType) {
            case "following":
                key = KEY_FOLLOWING_RANGE;
                break;
            case "follower":
                key = KEY_FOLLOWED_RANGE;
                break;
            case "visitor":
                key = KEY_VISITED_RANGE;
                break;
        }

        String ranges = getPreferences().getString(key, null);
        if(ranges != null) {
            Type listType = new TypeToken<List<ConnectedMembersRange>>() {}.getType();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

            Gson gson = gsonBuilder.create();
            rangeList = gson.fromJson(ranges, listType);
        }
        return rangeList;
    }

    /**
     * Replaces the whole stored list for the type in one write; nothing is merged with the
     * existing ranges.
     */
    public void setConnectedMembersRanges(String connectType, List<ConnectedMembersRange> rangeList) {
        String key = null;
        switch (connectType) {
            case "following":
                key = KEY_FOLLOWING_RANGE;
                break;
            case "follower":
                key = KEY_FOLLOWED_RANGE;
                break;
            case "visitor":
                key = KEY_VISITED_RANGE;
                break;
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Gson gson = gsonBuilder.create();
        String rangeStr = gson.toJson(rangeList);

        SharedPreferences pref = getPreferences();
        pref.edit().putString(key, rangeStr).apply();
    }

    public void logConnectedMembersRanges(String connectType) {
        Log.d("--logRange--", "---------- ConnectedMembersRanges: " + connectType + " ----------");
        List<ConnectedMembersRange> rangeList = getConnectedMemberRanges(connectType);
        if(rangeList != null) {
            // Logs ranges from the last list entry to the first, each as its max and then its min
            // date in UTC with milliseconds.
            for(int i = rangeList.size() - 1; i >= 0; i--) {
                Log.d("--logRange--", "max: " + ToolUtils.convertDateToStringUTCMilli(rangeList.get(i).getMaxDate()));
                Log.d("--logRange--", "min: " + ToolUtils.convertDateToStringUTCMilli(rangeList.get(i).getMinDate()));
                Log.d("--logRange--", "--------------------------");
            }
        }

        Log.d("--logRange--", "------------ Ranges end --------------");
    }

    /**
     * roomType is unboxed by the comparison, so it must not be null; any value other than 1
     * selects the inactive key.
     */
    public List<ChatListRange> getChatRoomsRange(Integer roomType) {
        // room type 1 is active chat rooms
        String key = (roomType == 1) ? KEY_ACTIVE_CHAT_ROOM_RANGE : KEY_INACTIVE_CHAT_ROOM_RANGE;
        List<ChatListRange> rangeList = null;
        String ranges = getPreferences().getString(key, null);
        if(ranges != null) {
            Type listType = new TypeToken<List<ChatListRange>>() {
            }.getType();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

            Gson gson = gsonBuilder.create();
            rangeList = gson.fromJson(ranges, listType);
        }

        return rangeList;
    }

    /**
     * Uses the same key choice and date format as getChatRoomsRange so the list reads back
     * unchanged.
     */
    public void setChatRoomRange(Integer roomType, List<ChatListRange> rangeList) {
        String key = (roomType == 1) ? KEY_ACTIVE_CHAT_ROOM_RANGE : KEY_INACTIVE_CHAT_ROOM_RANGE;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Gson gson = gsonBuilder.create();
        String rangeStr = gson.toJson(rangeList);

        SharedPreferences pref = getPreferences();
        pref.edit().putString(key, rangeStr).apply();
    }

    public boolean getVerificationMessageReadStatus(Long memberId) {
        // Example: member 42 reads the key "verification_message_read_status42"; unset keys give
        // false.
        String key = KEY_VERIFICATION_MESSAGE_READ_STATUS + String.valueOf(memberId);
        return getPreferences().getBoolean(key, false);
    }

    public void setVerificationMessageReadStatus(Long memberId, boolean isRead) {
        String key = KEY_VERIFICATION_MESSAGE_READ_STATUS + String.valueOf(memberId);
        getPreferencesEditor().putBoolean(key, isRead).apply();
    }

    /**
     * Returns null when the member has no stored entry, since it is a plain map lookup.
     */
    public List<MessageRange> getMessagesRanges(Long memberId) {
        HashMap<Long, List<MessageRange>> messageRanges = getAllMessagesRanges();
        List<MessageRange> messageRangeList = messageRanges.get(memberId);
        return messageRangeList;
    }

    /**
     * Returns an empty map when nothing is stored. Gson writes the Long keys as JSON strings and
     * turns them back into Long through the type token, and dates use Gson's default format, not
     * the one used for the other range lists.
     */
    public HashMap<Long, List<MessageRange>> getAllMessagesRanges() {
        HashMap<Long, List<MessageRange>> messageRangeHashmap = new HashMap<Long, List<MessageRange>>();
        String ranges = getPreferences().getString(KEY_MESSAGE_RANGE, null);
        if(ranges != null) {
            Type listType = new TypeToken<HashMap<Long, List<MessageRange>>>() {}.getType();
            Gson gson = new Gson();
            messageRangeHashmap = gson.fromJson(ranges, listType);
        }
        return messageRangeHashmap;
    }

    /**
     * Reads the whole map, replaces this member's list and writes all of it back, so each call
     * rewrites every member's ranges under one key.
     */
    public void setMessagesRanges(Long memberId, List<MessageRange> messageRangeList) {
        HashMap<Long, List<MessageRange>> messageRanges = getAllMessagesRanges();
        if(messageRanges == null) {
            messageRanges = new HashMap<>();
        }

        messageRanges.put(memberId, messageRangeList);

        Gson gson = new Gson();
        String rangeStr = gson.toJson(messageRanges);

        SharedPreferences pref = getPreferences();
        pref.edit().putString(KEY_MESSAGE_RANGE, rangeStr).apply();
    }

    public String getLocalDBLastSyncDate() {
        return getPreferences().getString(KEY_LOCAL_DATABASE_MEMBER_LAST_SYNC_DATE, null);
    }

    public void setLocalDBLastSyncDate() {
        // Stamps the current time as a UTC string from ToolUtils; the getter returns null until
        // this has run once.
        String lastSyncDate = ToolUtils.convertDateToStringUTC(new Date());
        getPreferencesEditor().putString(KEY_LOCAL_DATABASE_MEMBER_LAST_SYNC_DATE, lastSyncDate).apply();
    }

    public String getLocalVisitorLastSyncDate() {
        return getPreferences().getString(KEY_LOCAL_DATABASE_VISITOR_LAST_SYNC_DATE, null);
    }

    public void setLocalVisitorLastSyncDate() {
        String lastSyncDate = ToolUtils.convertDateToStringUTC(new Date());
        getPreferencesEditor().putString(KEY_LOCAL_DATABASE_VISITOR_LAST_SYNC_DATE, lastSyncDate).apply();
    }

    /**
     * Returns an empty list when nothing is stored, so callers can loop over it without a null
     * check.
     */
    public List<Integer> getHoroUnlockedMemberIDs() {
        List<Integer> horoUnlockedMemberIDs = new ArrayList<>();
        String ids = getPreferences().getString(KEY_HORO_UNLOCKED_MEMBER_IDS, null);
        if(ids != null) {
            Type listType = new TypeToken<List<Integer>>() {}.getType();
            Gson gson = new Gson();
            horoUnlockedMemberIDs = gson.fromJson(ids, listType);
        }

        return horoUnlockedMemberIDs;
    }

    /**
     * Appends to the stored list and rewrites it as JSON; adding an id twice stores it twice, and
     * isHoroUnlocked still finds it.
     */
    public void addHoroUnlockedMemberID(int memberId) {
        List<Integer> horoUnlockedMemberIDs;
        if(getHoroUnlockedMemberIDs() != null) {
            horoUnlockedMemberIDs = getHoroUnlockedMemberIDs();
            horoUnlockedMemberIDs.add(memberId);
        } else {
            horoUnlockedMemberIDs = new ArrayList<>();
        }

        Gson gson = new Gson();
        String idsStr = gson.toJson(horoUnlockedMemberIDs);

        SharedPreferences pref = getPreferences();
        pref.edit().putString(KEY_HORO_UNLOCKED_MEMBER_IDS, idsStr).apply();
    }

    public boolean isHoroUnlocked(int memberId) {
        List<Integer> horoUnlockedMemberIDs = getHoroUnlockedMemberIDs();
        for(int i = 0; i < horoUnlockedMemberIDs.size(); i++) {
            // Each Integer is unboxed for the int comparison, so the values are compared, not the
            // references; the scan is linear in the number of unlocked ids.
            if(horoUnlockedMemberIDs.get(i) == memberId) {
                return true;
            }
        }

        return false;
    }
}
