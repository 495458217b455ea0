// Plain stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads, not served by a
// reachable registry; ads are not rebuilt). The callbacks the app overrides, all empty.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
