/*
 * Keeps three medium-rectangle banners, one for each entry of AdUnitIds.bannerAdUnitIds, created
 * lazily and cached by index. showTopBanner, showMiddleBanner and showBottomBanner map to indexes
 * 0, 1 and 2. Each hands its cached view to loadBannerInto. That method moves the view into the
 * given container and hides the container until a load result arrives. It also records each slot's
 * success in bannerLoaded.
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
import com.obralix.cleaner.App;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.NetworkUtils;

public class BannerAdsUtils {
    /**
     * Slots 0 to 2 are used. bannerLoaded below has a literal length of three, which matches the
     * three ids.
     */
    private static AdView[] bannerViews = new AdView[AdUnitIds.bannerAdUnitIds.length];
    private static boolean[] bannerLoaded = new boolean[]{
            false, false, false
    };

    /**
     * Reports slot 0 only. It turns true after the top banner first loads through loadBannerInto's
     * listener, and stays true.
     */
    public static boolean isFirstBannerLoaded() {
        return bannerLoaded[0];
    }

    /**
     * Creates and requests every slot up front, so later show calls find views that are already
     * loading.
     */
    public static void preloadBanners(Context context) {
        for (int i = 0; i < AdUnitIds.bannerAdUnitIds.length; i++) {
            getBannerView(i);
        }
    }

    /**
     * index must lie between 0 and length−1, or the array access throws. Views are built on the
     * App instance context, and no listener is attached until loadBannerInto sets one.
     */
    public static AdView getBannerView(int index) {
        if (bannerViews[index] == null) {
            bannerViews[index] = new AdView(App.getInstance());
            bannerViews[index].setAdSize(AdSize.MEDIUM_RECTANGLE);
            bannerViews[index].setAdUnitId(AdUnitIds.bannerAdUnitIds[index]);
            bannerViews[index].setVisibility(View.VISIBLE);
            bannerViews[index].loadAd(AppConstants.adRequest);
        }
        return bannerViews[index];
    }

    public static void showTopBanner(ViewGroup bannerLayout) {
        loadBannerInto(bannerLayout, 0, View.GONE);
    }

    public static void showMiddleBanner(ViewGroup bannerLayout) {
        loadBannerInto(bannerLayout, 1, View.GONE);
    }

    public static void showBottomBanner(ViewGroup bannerLayout) {
        loadBannerInto(bannerLayout, 2, View.GONE);
    }

    public static void loadBannerInto(final ViewGroup container, final int index, final int visibility) {
        if (AdsUtils.isProVersion()) {
            // Nếu mua pro thì không hiển thị Ads ở đây
            return;
        }

        // The show methods pass GONE, so the container takes no space until its ad has loaded.
        container.setVisibility(visibility);

        AdView adView = getBannerView(index);

        // A view can have only one parent, so the cached banner is taken out of its previous
        // container first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // A slot that has already loaded is shown after 300 ms without a new request.
        if (bannerLoaded[index]) {
            // Nếu ad đã được load trước đó thì hiển thị ads sau 300ms
            new Handler().postDelayed(() -> container.setVisibility(View.VISIBLE), 300);
        } else {
            adView.loadAd(AppConstants.adRequest);
        }

        // Replaces any earlier listener, so only the latest container gets these callbacks. Unlike
        // in AdsUtils, onAdOpened() here doesn't store the enabled flag.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                container.setVisibility(visibility);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                bannerLoaded[index] = true;
                // Nếu ad đã được load thành công
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                if (!NetworkUtils.isWifiOrMobileConnected(App.getInstance())) {
                    // Hiển thị thông báo mất mạng
                    AppToast.showResource(R.string.no_network);
                }
            }
        });


        container.addView(adView);
    }

}
