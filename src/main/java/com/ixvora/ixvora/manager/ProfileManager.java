/*
 * Copies the changed fields, adds the access token, posts them as a JSON body and, on res_code 1,
 * stores the returned User in UserProfileManager before telling the listener. A server refusal and
 * a transport failure both reach listener.onFailed with their message. A re-login only calls
 * listener.onUpdateLogin and leaves it to the caller to send again.
 */
package com.ixvora.ixvora.manager;

import com.ixvora.ixvora.dao.GetDataItem;
import com.ixvora.ixvora.dao.get_user_profile.User;
import com.ixvora.ixvora.manager.listener.UserProfileFetchListener;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends changed profile fields (for example {"introduce": text}) through the general profile
 * update, as the profile form does, and keeps the profile the server answers with.
 */
public class ProfileManager {

    public void updateUserProfile(Map<String, Object> fields, final UserProfileFetchListener listener) {
        // Works on a copy, so adding access_token does not change the caller's map.
        Map<String, Object> data = new HashMap<>(fields);
        String accessToken = UserProfileManager.getInstance().getUserAccessToken();
        if (!accessToken.isEmpty()) {
            data.put("access_token", accessToken);
        }
        JSONObject jsonParam = new JSONObject(data);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());

        HttpManager.getInstance().getService().updateQuestion(jsonBody).enqueue(new MyCallBack<GetDataItem<User>>() {
            @Override
            public void onSuccess(GetDataItem<User> result) {
                // The profile is stored before listener.onSuccess, so the listener already reads
                // the new profile.
                UserProfileManager.getInstance().setDao(result.getData());
                listener.onSuccess();
            }

            @Override
            public void onUpdateLogin() {
                listener.onUpdateLogin();
            }

            @Override
            public void onResponseUnSuccess(String message) {
                listener.onFailed(message);
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        });
    }
}
