/*
 * Builds and places AdMob banners and interstitials. One lazily created banner, bannerAd, is moved
 * from container to container by loadBannerInto. loadNewBannerInto instead builds a fresh view for
 * each container. Both return early when isProVersion is true. Interstitials are created and
 * requested at once with the caller's listener. Every banner listener here stores the enabled flag
 * through saveAdsEnabled when an ad opens, and shows a toast when offline. initAdsSdk starts
 * SdkInitializer on a background thread.
 */
package com.obralix.cleaner.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.cleaner.App;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.NetworkUtils;
import com.obralix.lib.SdkInitializer;

import io.paperdb.Paper;

public class AdsUtils implements AdUnitIds {
    /**
     * Shared listener. Whenever onAdOpened() fires it stores that ads are enabled and, with no
     * network, shows a toast.
     */
    private static AdListener adListener = new AdListener() {
        @Override
        public void onAdOpened() {
            super.onAdOpened();
            AdsUtils.saveAdsEnabled(true);

            if (!NetworkUtils.isWifiOrMobileConnected(App.getInstance())) {
                // Hiển thị thông báo mất mạng
                AppToast.showResource(R.string.no_network);
            }
        }
    };
    /**
     * Set true only by the listener that loadBannerInto installs, and never reset. Once true,
     * later calls skip the new request and reveal the container after 600 ms.
     */
    private static boolean bannerLoaded = false;
    /**
     * The one shared banner, kept for the life of the process. A view can have only one parent,
     * which is why loadBannerInto detaches it first.
     */
    private static AdView bannerAd;

    public static void preloadBanner() {
        getBannerAd();
    }

    /**
     * The first call builds the view on the App instance context, so it is not tied to one screen.
     * It uses BANNER size, requests an ad at once and attaches the shared adListener. Later calls
     * return the same object untouched.
     */
    public static AdView getBannerAd() {
        if (bannerAd == null) {
            bannerAd = new AdView(App.getInstance());
            bannerAd.setAdSize(AdSize.BANNER);
            String adUnitId = "<AD_UNIT_ID_3>";
            bannerAd.setAdUnitId(adUnitId);
            bannerAd.setVisibility(View.VISIBLE);
            bannerAd.loadAd(AppConstants.adRequest);
            bannerAd.setAdListener(adListener);
        }
        return bannerAd;
    }

    /**
     * Builds a new SMART_BANNER view on the caller's context for each call, and starts loading
     * before returning. The listener set here is replaced when loadNewBannerInto installs its own.
     */
    public static AdView createBannerAd(Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        String adUnitId = "<AD_UNIT_ID_3>";
        adView.setAdUnitId(adUnitId);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(AppConstants.adRequest);
        adView.setAdListener(adListener);
        return adView;
    }

    public static void loadBannerInto(Context context, final ViewGroup container, final int visibility) {
        if (AdsUtils.isProVersion()) {
            // Nếu mua pro thì không hiển thị Ads ở đây
            return;
        }

        // The container takes the caller's visibility, for example GONE, until a load result
        // arrives. A failed load puts it back to this same value.
        container.setVisibility(visibility);

        AdView adView = getBannerAd();

        // The shared view may still sit in an earlier screen's container. addView would throw
        // IllegalStateException for a child that already has a parent.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        if (bannerLoaded) {
            // Nếu ad đã được load trước đó thì hiển thị ads sau 600ms
            new Handler().postDelayed(() -> {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }, 600);

        } else {
            // Not loaded yet, so the same view is requested again. getBannerAd may already have
            // sent one request when it created the view.
            bannerAd.loadAd(AppConstants.adRequest);
        }

        // This replaces the shared adListener, so only the most recent container reacts to
        // results. Its onAdLoaded is the only place that sets bannerLoaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                container.setVisibility(visibility);
                LogUtils.logDebug("AdsUtils", "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logDebug("AdsUtils", "onAdLoaded");
                bannerLoaded = true;

                // Nếu ad đã được load thành công
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdsUtils.saveAdsEnabled(true);

                if (!NetworkUtils.isWifiOrMobileConnected(App.getInstance())) {
                    // Hiển thị thông báo mất mạng
                    AppToast.showResource(R.string.no_network);
                }
            }
        });


        container.addView(adView);
    }

    public static void loadNewBannerInto(Context context, final ViewGroup container, final int visibility) {
        if (AdsUtils.isProVersion()) {
            // Nếu mua pro thì không hiển thị Ads ở đây
            return;
        }

        container.setVisibility(visibility);
        AdView adView = createBannerAd(context);
        // Clears whatever this container held, including a banner from an earlier call, so
        // repeated calls don't stack views.
        container.removeAllViews();

        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                container.setVisibility(visibility);
                LogUtils.logDebug("AdsUtils", "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logDebug("AdsUtils", "onAdLoaded");
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdsUtils.saveAdsEnabled(true);

                if (!NetworkUtils.isWifiOrMobileConnected(App.getInstance())) {
                    // Hiển thị thông báo mất mạng
                    AppToast.showResource(R.string.no_network);
                }
            }
        });

        container.addView(adView);
    }


    /**
     * GiftAdsUtils builds its ad here. The listener is set before loadAd, so it receives the
     * result of this first request.
     */
    public static InterstitialAd createInterstitialAd(Context mContext, AdListener adListener) {
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId("<AD_UNIT_ID_4>");
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(AppConstants.adRequest);
        return interstitialAd;
    }

    /**
     * Same as createInterstitialAd but with its own unit id.
     */
    public static InterstitialAd createFullScreenAd(Context mContext, AdListener adListener) {
        InterstitialAd fullScreenAd = new InterstitialAd(mContext);
        fullScreenAd.setAdUnitId("<AD_UNIT_ID_5>");
        fullScreenAd.setAdListener(adListener);
        fullScreenAd.loadAd(AppConstants.adRequest);
        return fullScreenAd;
    }

    /**
     * Written under the key "open_ads" in Paper's default book. Each onAdOpened in this class
     * calls it with true.
     */
    public static void saveAdsEnabled(boolean enabled) {
        Paper.book().write("open_ads", enabled);
    }

    /**
     * SdkInitializer.init runs off the calling thread, and any exception it throws is printed, not
     * rethrown. The method returns at once, so callers get no signal when init has finished.
     */
    public static void initAdsSdk(Context context) {
        try {
            Thread initThread = new Thread() {
                public void run() {
                    try {
                        SdkInitializer.init(context);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            initThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After logging, it returns false in every case. So every pro check in the ads classes, and in
     * AppUtils.shouldShowAds, carries on to the ad path.
     */
    public static boolean isProVersion() {
        LogUtils.logAll("AdsUtils isProVersion", "standar");
        return false;
    }


}
