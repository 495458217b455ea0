/*
 * Launch screen that counts app openings and starts the notification service. It restores the
 * boost and clean shortcuts only on the first run, but re-shows the toolbar notification on every
 * launch, and it refreshes app links. It then marks the app as having run once and, two seconds
 * later, opens MainActivity and finishes itself. The pending open is dropped if the screen is
 * destroyed first.
 */
package com.obralix.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.mvpmodel.SplashMvpModel;
import com.obralix.cleaner.service.NotificationService;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.widget.custom.NotificationHelper;

import io.paperdb.Paper;

public class SplashActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        increaseOpenAppCount();
        // Both checks must run before the flag is written below, since afterwards isFirstRun is
        // false and no shortcut is re-added on later launches.
        boolean isActiveBoostShortcut = Paper.book().exist("boost_shortcut") && isFirstRun();
        boolean isActiveCleanShortcut = Paper.book().exist("clean_shortcut") && isFirstRun();
        boolean isActiveNotificationToolbar = Paper.book().exist("notice_toolbar");
        startNotificationService();
        if (isActiveBoostShortcut) {
            AppUtils.addBoostShortcut(getApplicationContext());
        }
        if (isActiveCleanShortcut) {
            AppUtils.addCleanShortcut(getApplicationContext());
        }
        if (isActiveNotificationToolbar) {
            NotificationHelper.showMainNotification(this);
        }
        Paper.book().write("KEY_IS_NOT_FIRST_TIME_RUNNING_APP", true);
        SplashMvpModel.updateLinksToApps();
        SplashMvpModel.updateLinksToMoreApps();
        // shouldShowAds decides whether MainActivity receives the extra asking it to show the
        // pro-version dialog.
        openMainActivity(AppUtils.shouldShowAds());
    }

    private void openMainActivity(boolean shouldShowRequestPro) {
        handler.postDelayed(() -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            if (shouldShowRequestPro) {
                intent.putExtra("EXTRA_NEED_TO_SHOW_DIALOG_REQUEST_PRO_VERSION", true);
            }
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay, e.g. with back, opens no main screen afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isFirstRun() {
        // True until the flag key exists, whatever value it holds.
        return !Paper.book().exist("KEY_IS_NOT_FIRST_TIME_RUNNING_APP");
    }

    private void increaseOpenAppCount() {
        // A missing key reads as 0, so the first launch stores 1 and the third stores 3.
        int currentCount = Paper.book().read("KEY_OPEN_APP_COUNT", 0) + 1;
        Paper.book().write("KEY_OPEN_APP_COUNT", currentCount);
    }

    public void startNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        intent.setAction("com.toh.start.action");
        startService(intent);
    }
}
