package com.ixvora.ixvora.manager;

import android.util.Log;

import com.ixvora.ixvora.dao.GetData;
import com.ixvora.ixvora.manager.singleton.AutoLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that reads the GetData envelope: res_code 1 goes to onSuccess, 2 (the access
 * token is unknown or expired) logs in again and then calls onUpdateLogin so the caller can repeat
 * its request, any other code goes to onResponseUnSuccess with the server's res_desc, and a
 * transport or HTTP failure goes to onFailed. Bodies that are not GetData count as success.
 * Every hook may be overridden; the defaults only log.
 */
public class MyCallBack<T> implements Callback<T> {

    private static final String TAG = "MyCallBack";
    public static final int RES_CODE_SUCCESS = 1;
    public static final int RES_CODE_LOGIN_EXPIRED = 2;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailed("HTTP " + response.code() + " " + response.message());
            return;
        }

        T body = response.body();
        if (body == null) {
            onFailed("HTTP " + response.code() + " " + response.message());
            return;
        }

        if (!(body instanceof GetData)) {
            onSuccess(body);
            return;
        }

        GetData data = (GetData) body;
        Integer resCode = data.getResCode();
        // Kotlin overrides take a non-null message, so a missing description falls back to the
        // code the server sent.
        final String message = data.getResDesc() != null ? data.getResDesc() : String.valueOf(resCode);

        if (resCode != null && resCode == RES_CODE_SUCCESS) {
            onSuccess(body);
        } else if (resCode != null && resCode == RES_CODE_LOGIN_EXPIRED) {
            AutoLogin.getInstance().refreshLogin(new Runnable() {
                @Override
                public void run() {
                    onUpdateLogin();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    onResponseUnSuccess(message);
                }
            });
        } else {
            onResponseUnSuccess(message);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    public void onSuccess(T body) {
        Log.d(TAG, "success: " + body);
    }

    public void onResponseUnSuccess(String message) {
        Log.w(TAG, "refused by server: " + message);
    }

    public void onFailed(String message) {
        Log.w(TAG, "request failed: " + message);
    }

    public void onUpdateLogin() {
        Log.d(TAG, "logged in again");
    }
}
