/*
 * Retrofit endpoint definitions: both are GET requests relative to the client's base URL, passing
 * the app id as the app_id query parameter.
 */
package com.obralix.cleaner.api;

import com.obralix.cleaner.model.AppIdsWrapper;
import com.obralix.cleaner.model.LinkMoreApps;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppApi {
    @Headers({"Content-Type:application/json"})
    @GET("linkapp.php")
    Call<AppIdsWrapper> getAppIds(@Query("app_id") String appId);

    @GET("moreapp.php")
    Call<LinkMoreApps> getMoreApps(@Query("app_id") String appId);
}
