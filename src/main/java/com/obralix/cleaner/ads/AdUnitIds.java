/*
 * Interface constants: the banner and interstitial unit id arrays; BannerAdsUtils sizes and
 * indexes its banner slots by bannerAdUnitIds.
 */
package com.obralix.cleaner.ads;

public interface AdUnitIds {

    String[] interstitialAdUnitIds = {
            "<AD_UNIT_ID_1>",
            "<AD_UNIT_ID_1>",
            "<AD_UNIT_ID_1>",
    };

    String[] bannerAdUnitIds = {
            "<AD_UNIT_ID_2>",
            "<AD_UNIT_ID_2>",
            "<AD_UNIT_ID_2>",
    };
}
