/*
 * Sets up process-wide state when the application starts. It initializes Paper storage, seeds an
 * empty "list_ignore" entry on first run, schedules a repeating broadcast to AlarmReceiver and
 * starts ad preloads. It also keeps a static reference to itself and a static list of
 * AppProcessInfo that other code replaces and reads through the setter and getter.
 */
package com.obralix.cleaner;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.receiver.AlarmReceiver;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.ads.FullScreenAdsUtils;
import com.obralix.cleaner.ads.GiftAdsUtils;

import io.paperdb.Paper;

import java.util.ArrayList;

public class App extends MultiDexApplication {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logAll("App onCreate");
        // Paper must be initialized before any Paper.book() call, including the exist check just
        // below.
        Paper.init(getApplicationContext());
        instance = this;
        // The empty list is written only when the key is absent, so a list saved on an earlier run
        // is not overwritten at the next start.
        if (!Paper.book().exist("list_ignore")) {
            Paper.book().write("list_ignore", new ArrayList<>());
        }

        scheduleAlarmReceiver();

        //Preload ADS
        BannerAdsUtils.preloadBanners(this);

        AdsUtils.preloadBanner();
        FullScreenAdsUtils.loadFullScreenAd();
        GiftAdsUtils.loadGiftAd();
    }

    /**
     * Intent to AlarmReceiver
     * <p>
     * Alarm fire every 5 minutes
     */
    public void scheduleAlarmReceiver() {
        try {
            LogUtils.logAll("App activeAlarmReceiver");
            Intent intent = new Intent(this, AlarmReceiver.class);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 999, intent, 0);
            // The first broadcast is due now and then every 300000 ms (5 minutes), and RTC_WAKEUP
            // wakes the device for it. Each start uses the same request code 999 and intent, which
            // yields a matching PendingIntent, so setRepeating replaces the earlier alarm instead
            // of adding a second one.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 300000L, pendingIntent);
        } catch (Exception e) {
            // A failure here is only logged, and startup goes on without the alarm.
            e.printStackTrace();
            LogUtils.logAll("App activeAlarmReceiver error");
        }
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Static, so it lives as long as the process; the setter swaps the reference instead of
     * filling the existing list.
     */
    private static ArrayList<AppProcessInfo> processInfoList = new ArrayList<>();

    public static void setProcessInfoList(ArrayList<AppProcessInfo> list) {
        processInfoList = list;
    }

    public static ArrayList<AppProcessInfo> getProcessInfoList() {
        return processInfoList;
    }
}
