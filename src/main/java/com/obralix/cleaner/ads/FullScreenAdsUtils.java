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
     * reloads for the next show.
     */
    public static void loadFullScreenAd() {
        if (fullScreenAd == null) {
            fullScreenAd = AdsUtils.createRewardAd(App.getInstance(), new AdListener() {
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
        }
    }

    public static void showFullScreenAd() {
        if (isFullScreenAdReady())
            fullScreenAd.show();
    }

    /**
     * Has a side effect: when not ready it calls loadFullScreenAd. That only acts while the ad is
     * null, so an existing unloaded ad isn't requested again here.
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
