/*
 * Shared constants: a brand name string, one AdRequest built once, and a fade animation from full
 * to half opacity.
 */
package com.obralix.cleaner.util;

import android.view.animation.AlphaAnimation;

import com.google.android.gms.ads.AdRequest;

public interface AppConstants {
    CharSequence brandName = createBrandName();

    static CharSequence createBrandName() {
        return "obralix";
    }

    AdRequest adRequest = new AdRequest.Builder().build();
    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.5f);
}
