/*
 * Base for screens that show a banner ad in a bound FrameLayout and share back navigation.
 * onResume reloads the banner each time the screen comes to the front. A back press leaves through
 * returnToMain and then shows a full-screen ad if one is ready. The container field is null until
 * the generated binding has run, so binding must happen before onResume.
 */
package com.obralix.cleaner;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.ads.FullScreenAdsUtils;

public abstract class BaseBoostActivity extends AppCompatActivity {

    @BindView(R.id.fl_banner_ads_container)
    FrameLayout flBannerAdsContainer;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean bannerVisible;

    @Override
    public void onBackPressed() {
        LogUtils.logAll("BaseBoostActivity onBackPressed");
        // The extra defaults to false, so a screen opened without it is routed to MainActivity.
        returnToMain(getIntent().getBooleanExtra("EXTRA_START_FROM_MAIN_ACTIVITY", false));
        if (FullScreenAdsUtils.isFullScreenAdReady()) {
            FullScreenAdsUtils.showFullScreenAd();
        }
    }

    public void returnToMain(boolean startedFromMain) {
        // If the screen was not started from MainActivity, a new MainActivity is started with
        // CLEAR_TOP | CLEAR_TASK, so it becomes the only activity in a fresh task. Otherwise
        // finishing simply reveals the MainActivity already below.
        if (!startedFromMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // Called after startActivity and finish so the fade replaces the default transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsUtils.loadBannerInto(this, flBannerAdsContainer, View.GONE);
    }

    public void setBannerBackgroundColor(int color) {
        flBannerAdsContainer.setBackgroundColor(color);
    }

    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    public boolean getBannerVisible() {
        return bannerVisible;
    }
}
