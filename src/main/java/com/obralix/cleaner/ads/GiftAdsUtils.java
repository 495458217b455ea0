package com.obralix.cleaner.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.cleaner.App;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.LogUtils;

public class GiftAdsUtils {
    private static AdListener giftListener;
    private static InterstitialAd giftAd;

    /**
     * Created once. After onAdClosed() fires, and on a call while it isn't loaded, the same ad is
     * requested again. onAdClosed() and onAdLoaded() are forwarded to giftListener when one is set.
     */
    public static void loadGiftAd() {
        if (giftAd == null) {
            giftAd = AdsUtils.createInterstitialAd(App.getInstance(), new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (giftListener != null)
                        giftListener.onAdClosed();
                    giftAd.loadAd(AppConstants.adRequest);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    LogUtils.logAll("GiftAdsUtils onAdFailedToLoad");
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (giftListener != null)
                        giftListener.onAdLoaded();
                    LogUtils.logAll("GiftAdsUtils onAdLoaded");
                }
            });
        } else if (!giftAd.isLoaded()) {
            giftAd.loadAd(AppConstants.adRequest);
        }
    }

    /**
     * Holds one listener at a time. A new one replaces the last, and null stops forwarding.
     */
    public static void setGiftListener(AdListener listener) {
        GiftAdsUtils.giftListener = listener;
    }

    public static void showGiftAd() {
        if (isGiftAdReady())
            giftAd.show();
    }

    /**
     * Same side effect as in FullScreenAdsUtils: an unready ad triggers loadGiftAd, which creates
     * giftAd or requests it again.
     */
    public static boolean isGiftAdReady() {
        boolean result = false;
        if (!AdsUtils.isProVersion()) {
            result = giftAd != null && giftAd.isLoaded();
            if (!result) {
                loadGiftAd();
            }
        }
        return result;
    }
}
