/*
 * Lazily created, shared repository that starts the two link requests asynchronously through
 * BaseApiRequest.enqueue. Results go to the given callback, and the call is returned so the caller
 * can cancel it.
 */
package com.obralix.cleaner.api;

import com.obralix.cleaner.api.client.ApiCallback;
import com.obralix.cleaner.api.client.BaseApiRequest;
import com.obralix.cleaner.model.AppIdsWrapper;
import com.obralix.cleaner.model.LinkMoreApps;

import retrofit2.Call;

public class AppLinkRepository extends BaseApiRequest {
    public static AppLinkRepository instance;

    /**
     * The first call constructs the instance, which also builds the shared appApi in
     * BaseApiRequest.
     */
    public static AppLinkRepository getInstance() {
        if (instance == null) {
            instance = new AppLinkRepository();
        }
        return instance;
    }

    public Call fetchAppIds(String appId, ApiCallback<AppIdsWrapper> callback) {
        Call<AppIdsWrapper> call = appApi.getAppIds(appId);
        enqueue(call, callback);
        return call;
    }

    public Call fetchMoreApps(String appId, ApiCallback<LinkMoreApps> callback) {
        Call<LinkMoreApps> call = appApi.getMoreApps(appId);
        enqueue(call, callback);
        return call;
    }
}
