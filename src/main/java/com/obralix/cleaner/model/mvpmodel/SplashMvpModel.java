/*
 * Fetches store links once and caches them in the Paper key-value store, so later launches skip
 * the network call. Each method checks its key first, requests data through AppLinkRepository with
 * a callback, and writes the prefixed link only on success.
 */
package com.obralix.cleaner.model.mvpmodel;

import com.obralix.cleaner.api.client.ApiCallback;
import com.obralix.cleaner.api.AppLinkRepository;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppIdsWrapper;
import com.obralix.cleaner.model.LinkMoreApps;

import io.paperdb.Paper;

public class SplashMvpModel {
    public static void updateLinksToApps() {
        // Only the manager key is checked, yet both keys are written together on success.
        if (!Paper.book().exist("KEY_LINK_TO_APPS_MANAGER")) {
            LogUtils.logAll("SplashMvpModel updateLinkToApp");
            AppLinkRepository.getInstance().fetchAppIds("com.example.app", new ApiCallback<AppIdsWrapper>() {
                @Override
                public void onSuccess(AppIdsWrapper model) {
                    LogUtils.logAll("SplashMvpModel onSuccess", model);
                    Paper.book().write("KEY_LINK_TO_APPS_MANAGER", "market://details?id=" + model.appmanager);
                    Paper.book().write("KEY_LINK_TO_APPS_LOCKER", "market://details?id=" + model.applock);
                }

                // Nothing is written on failure, so the key stays absent and the next call
                // retries.
                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.logAll("SplashMvpModel onFailure");
                }
            });
        }
    }

    public static void updateLinksToMoreApps() {
        if (!Paper.book().exist("KEY_LINK_TO_MORE_APPS")) {
            LogUtils.logAll("SplashMvpModel updateLinkToApp");
            AppLinkRepository.getInstance().fetchMoreApps("com.example.app", new ApiCallback<LinkMoreApps>() {
                @Override
                public void onSuccess(LinkMoreApps model) {
                    LogUtils.logAll("SplashMvpModel onSuccess", model);
                    Paper.book().write("KEY_LINK_TO_MORE_APPS", "market://" + model.moreapp);
                }

                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.logAll("SplashMvpModel onFailure");
                }
            });
        }
    }
}
