package com.ixvora.ixvora.manager.singleton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.ChatItemManager;
import com.ixvora.ixvora.manager.HttpManager;
import com.ixvora.ixvora.manager.MaintenanceModeCallBack;
import com.ixvora.ixvora.manager.MyCallBack;
import com.ixvora.ixvora.manager.MyPreferencesManager;
import com.ixvora.ixvora.manager.jsonPost.PostAccessToken;
import com.ixvora.ixvora.manager.jsonPost.PostGetUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the session going: reloads the member's profile, logs in again with the saved login when
 * the server no longer knows the access token, logs out, and sends the app back to the feed.
 */
public class AutoLogin {

    private static final String LOGIN_TYPE_PASSWORD = "PW";

    private static AutoLogin instance;

    /**
     * 1 after a push reloaded the profile, so the screens redraw the member's mini profile.
     */
    private int reloadminiProfile = 0;

    private boolean isRefreshingLogin = false;
    private final List<Runnable> pendingRefreshSuccess = new ArrayList<>();
    private final List<Runnable> pendingRefreshFailed = new ArrayList<>();

    public static AutoLogin getInstance() {
        if (instance == null)
            instance = new AutoLogin();
        return instance;
    }

    private AutoLogin() {

    }

    public void setReloadminiProfile(int reloadminiProfile) {
        this.reloadminiProfile = reloadminiProfile;
    }

    public int getReloadminiProfile() {
        return reloadminiProfile;
    }

    /**
     * Fetches the member's profile from the server and keeps it; a maintenance answer shows the
     * maintenance dialog on the screen in front.
     */
    public void getUserProfile(final Runnable onSuccess, final Runnable onFailed) {
        HttpManager.getInstance().getService().getUserProfile(new PostGetUserProfile()).enqueue(new MaintenanceModeCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                User user = result.getData();
                if (user == null) {
                    if (onFailed != null) onFailed.run();
                    return;
                }
                UserProfileManager.getInstance().setDao(user);
                if (user.getHoroLanguage() != null && !user.getHoroLanguage().isEmpty()) {
                    MyPreferencesManager.getInstance().setHoroLanguage(user.getHoroLanguage());
                }
                if (onSuccess != null) onSuccess.run();
            }

            @Override
            public void onUpdateLogin() {
                getUserProfile(onSuccess, onFailed);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                if (onFailed != null) onFailed.run();
            }

            @Override
            public void onFailed(String message) {
                if (onFailed != null) onFailed.run();
            }
        });
    }

    /**
     * Logs in again the way the member last logged in (saved by UserProfileManager.saveLogin) and
     * keeps the new session. Requests that expire while a login is running wait for it. When the
     * server refuses the saved login, the saved login is forgotten.
     */
    public void refreshLogin(Runnable onSuccess, Runnable onFailed) {
        if (onSuccess != null) pendingRefreshSuccess.add(onSuccess);
        if (onFailed != null) pendingRefreshFailed.add(onFailed);
        if (isRefreshingLogin) {
            return;
        }

        final UserProfileManager userProfileManager = UserProfileManager.getInstance();
        final String loginType = userProfileManager.getUserLoginType();
        final String loginToken = userProfileManager.getUserLoginToken();
        final String phoneNumber = userProfileManager.getUserPhoneNumber();
        if (loginType.isEmpty()) {
            finishRefresh(false);
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("login_type", loginType);
        if (LOGIN_TYPE_PASSWORD.equals(loginType)) {
            body.put("password", loginToken);
        } else {
            body.put("token", loginToken);
        }
        if (!phoneNumber.isEmpty()) {
            body.put("phone_number", phoneNumber);
        }
        body.put("language", Locale.getDefault().getLanguage());

        isRefreshingLogin = true;
        HttpManager.getInstance().getService().login(body).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                if (result.getData() == null) {
                    finishRefresh(false);
                    return;
                }
                userProfileManager.saveLogin(loginType, loginToken, phoneNumber, result.getData());
                finishRefresh(true);
            }

            @Override
            public void onUpdateLogin() {
                // The login call itself carries no token, so it cannot expire; a second expiry
                // answer ends the attempt.
                finishRefresh(false);
            }

            @Override
            public void onResponseUnSuccess(String message) {
                userProfileManager.clearLogin();
                finishRefresh(false);
            }

            @Override
            public void onFailed(String message) {
                finishRefresh(false);
            }
        });
    }

    private void finishRefresh(boolean success) {
        isRefreshingLogin = false;
        List<Runnable> callbacks = new ArrayList<>(success ? pendingRefreshSuccess : pendingRefreshFailed);
        pendingRefreshSuccess.clear();
        pendingRefreshFailed.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /**
     * Ends the session on the server (unless the account was just deleted), forgets the saved
     * login, settings and cached chats and members, and opens the login screen in a new task.
     */
    public void userLogout(Context appContext, Activity current) {
        UserProfileManager userProfileManager = UserProfileManager.getInstance();
        if (userProfileManager.isLogin() && !userProfileManager.isDeletingAccount) {
            HttpManager.getInstance().getService().logout(new PostAccessToken()).enqueue(new MyCallBack<GetData>() {
            });
        }

        MyPreferencesManager.getInstance().removeConfigPreferences();
        DatabaseManager.getInstance().clearDatabase();
        userProfileManager.clearLogin();
        CoinManager.getInstance().clearCoinUnlock();
        ChatItemManager.activeChat().clearChatRooms();
        ChatItemManager.inActiveChat().clearChatRooms();
        reloadminiProfile = 0;

        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appContext.startActivity(intent);
        if (current != null) {
            current.finish();
        }
    }

    /**
     * Brings the feed back to the front, closing the screens opened above it.
     */
    public void forcetoMainFeed(Context appContext, Activity current) {
        Intent intent = new Intent(appContext, MainFeedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (current != null) {
            current.startActivity(intent);
            if (!(current instanceof MainFeedActivity)) {
                current.finish();
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }
}
