package com.ixvora.ixvora.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvora.ixvora.R;
import com.ixvora.ixvora.manager.singleton.Contextor;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit service of the backend. The base URL is the setting R.string.api_base_url
 * (values/config.xml). Gson reads and writes only @Expose fields, as the data classes mark every
 * wire field that way.
 */
public class HttpManager {

    private static final String HEADER_ACCESS_TOKEN = "Access-Token";

    private static HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null)
            instance = new HttpManager();
        return instance;
    }

    private final ApiService service;

    private HttpManager() {
        Context mContext = Contextor.getInstance().getContext();

        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        // The token also travels as a header, so bodies built without "access_token" (the
        // single-choice question update) still name the member.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String token = UserProfileManager.getInstance().getUserAccessToken();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header(HEADER_ACCESS_TOKEN, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Answers are handed to the main thread, where every callback touches views.
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();

        service = retrofit.create(ApiService.class);
    }

    public ApiService getService() {
        return service;
    }
}
