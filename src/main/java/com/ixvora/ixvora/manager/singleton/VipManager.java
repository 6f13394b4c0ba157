package com.ixvora.ixvora.manager.singleton;

import android.content.Context;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MyCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP state of the logged-in member, from the remaining VIP time (seconds) of the cached profile,
 * counted down from when the profile arrived. VIP durations of the shop are whole days.
 */
public class VipManager {

    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private static VipManager instance;

    public static VipManager getInstance() {
        if (instance == null)
            instance = new VipManager();
        return instance;
    }

    private VipManager() {

    }

    private long getRemainingVipMillis() {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        if (!userProfileManager.isLogin() || userProfileManager.getProfileDao() == null) {
            return 0;
        }
        return Math.max(userProfileManager.getVipExpireTime() - System.currentTimeMillis(), 0);
    }

    public boolean isVip() {
        return getRemainingVipMillis() > 0;
    }

    /**
     * Whether the member is VIP and VIP includes the feature (register params vip_features).
     */
    public boolean isVipFeature(int featureId) {
        if (!isVip()) {
            return false;
        }
        List<Integer> features = GetRegisterParamsManager.getInstance().getVipFeatures();
        return features != null && features.contains(featureId);
    }

    /**
     * A duration in days as text, for example 30 gives "30 days".
     */
    public String calVipDuration(int amount) {
        Context context = Contextor.getInstance().getContext();
        return amount + context.getString(R.string.text_time_day);
    }

    /**
     * The VIP days left, a started day counting as a whole one; "0" without VIP.
     */
    public String calVipRemainingTime() {
        long remaining = getRemainingVipMillis();
        if (remaining <= 0) {
            return "0";
        }
        int days = (int) ((remaining + DAY_MILLIS - 1) / DAY_MILLIS);
        return calVipDuration(days);
    }

    /**
     * Uses a VIP benefit on the server instead of coins, for example 54 opens a chat room the VIP
     * member started. Only a VIP member sends it.
     */
    public void useVip(final int type, final long targetId) {
        if (!isVip()) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", UserProfileManager.getInstance().getUserAccessToken());
        body.put("vip_feature", type);
        body.put("room_id", targetId);
        HttpManager.getInstance().getService().useVip(body).enqueue(new MyCallBack<GetData>() {
            @Override
            public void onUpdateLogin() {
                useVip(type, targetId);
            }
        });
    }

    /**
     * Stores a new remaining VIP time (seconds) in the cached profile; it counts down from now.
     */
    public void setVipRemaining(Integer remainingVipTime) {
        User user = UserProfileManager.getInstance().getProfileDao();
        if (user == null || remainingVipTime == null) {
            return;
        }
        user.setRemainingVipTime(remainingVipTime);
        UserProfileManager.getInstance().setDao(user);
    }
}
