package com.obralix.cleaner.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.cleaner.App;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.LogUtils;

public class FullScreenAdsUtils {
    private static AdListener fullScreenListener;
    private static InterstitialAd fullScreenAd;

    /**
     * Creates the ad only once. After onAdClosed() fires, the same object is requested again so it
     * reloads for the next show; an existing ad that isn't loaded is requested again here.
     */
    public static void loadFullScreenAd() {
        if (fullScreenAd == null) {
            fullScreenAd = AdsUtils.createFullScreenAd(App.getInstance(), new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (fullScreenListener != null)
                        fullScreenListener.onAdClosed();
                    fullScreenAd.loadAd(AppConstants.adRequest);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    LogUtils.logAll("FullScreenAdsUtils onAdFailedToLoad");
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LogUtils.logAll("FullScreenAdsUtils onAdLoaded");
                }
            });
        } else if (!fullScreenAd.isLoaded()) {
            fullScreenAd.loadAd(AppConstants.adRequest);
        }
    }

    public static void showFullScreenAd() {
        if (isFullScreenAdReady())
            fullScreenAd.show();
    }

    /**
     * Has a side effect: when not ready it calls loadFullScreenAd, which creates the ad or requests
     * the unloaded one again.
     */
    public static boolean isFullScreenAdReady() {
        boolean result = false;
        if (!AdsUtils.isProVersion()) {
            result = fullScreenAd != null && fullScreenAd.isLoaded();
            if (!result) {
                loadFullScreenAd();
            }
        }
        return result;
    }

}
