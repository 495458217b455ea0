/*
 * Holds the shared AppApi proxy and turns Retrofit's callback into ApiCallback calls.
 */
package com.obralix.cleaner.api.client;

import android.util.Log;

import com.obralix.cleaner.api.AppApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseApiRequest {
    public static AppApi appApi;
    private static final String TAG = BaseApiRequest.class.getSimpleName();

    public BaseApiRequest() {
        // Every construction replaces the static appApi, built from the single Retrofit instance.
        appApi = RetrofitClient.getClient().create(AppApi.class);
    }

    public <T> void enqueue(Call<T> call, final ApiCallback callback) {
        // On Android, Retrofit runs these callbacks on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful means a 2xx status. Other statuses pass the HTTP status message to
                // onFailure, while network or conversion errors pass the exception message.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                    Log.d(TAG, "success");
                    return;
                }
                callback.onFailure(response.message());
                Log.d(TAG, "failure : " + response.message());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(t.getMessage());
                Log.d(TAG, "failure : " + t.getMessage());
            }
        });
    }
}
