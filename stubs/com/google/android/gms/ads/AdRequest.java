// Plain stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads, not served by a
// reachable registry; ads are not rebuilt). Only new AdRequest.Builder().build(); it carries
// nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
