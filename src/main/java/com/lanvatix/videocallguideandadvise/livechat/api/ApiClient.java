package com.lanvatix.videocallguideandadvise.livechat.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server API: each call posts a JSON event, named by its eventName, to the server that
 * the server_url setting names. Callbacks run on the main thread.
 */
public final class ApiClient {
    private static ApiService service;

    private ApiClient() {
    }

    public interface ApiService {
        @POST("api")
        Call<JsonObject> postData(@Body JsonObject body);

        @POST("api")
        Call<JsonObject> sendRequest(@Body JsonObject body);

        @POST("api")
        Call<JsonObject> getIceServer(@Body JsonObject body);
    }

    public static synchronized ApiService getInstance(Context context) {
        if (service == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.server_url))
                    .callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
