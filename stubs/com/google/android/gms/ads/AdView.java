// Plain stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads, not served by a
// reachable registry; ads are not rebuilt). Shows a grey placeholder marked "Ad" of the set
// size; loadAd reports onAdLoaded on the main thread to the listener set at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView placeholder;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.DKGRAY);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.widthDp < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.widthDp * density);
        int height = (int) (adSize.heightDp * density);
        placeholder.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
