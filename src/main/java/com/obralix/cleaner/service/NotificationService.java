/*
 * Turns notification actions into screens: each of six recognised action strings either opens one
 * of five activities as a new task or schedules a flashlight toggle. Unknown or missing actions do
 * nothing.
 */
package com.obralix.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obralix.cleaner.BatterySaverActivity;
import com.obralix.cleaner.CleanerActivity;
import com.obralix.cleaner.CpuCoolerActivity;
import com.obralix.cleaner.MainActivity;
import com.obralix.cleaner.PhoneBoostActivity;
import com.obralix.cleaner.util.AppUtils;

public class NotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is used only through started
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.toh.boost.home")) {
                Intent homePage = new Intent(this, MainActivity.class);
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK,
                // because there is no calling activity task to join.
                homePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homePage);
            } else if (intent.getAction().equals("com.toh.boost.action")) {
                Intent boost = new Intent(this, PhoneBoostActivity.class);
                boost.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(boost);
            } else if (intent.getAction().equals("com.toh.clean.action")) {
                Intent clean = new Intent(this, CleanerActivity.class);
                clean.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(clean);
            } else if (intent.getAction().equals("com.toh.cooler.action")) {
                Intent cooler = new Intent(this, CpuCoolerActivity.class);
                cooler.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(cooler);
            } else if (intent.getAction().equals("com.toh.battery.action")) {
                Intent battery = new Intent(this, BatterySaverActivity.class);
                battery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(battery);
            } else if (intent.getAction().equals("com.toh.flash.action")) {
                AppUtils.scheduleFlashlightToggle();
            }
        }
        // With START_STICKY, a service killed by the system is recreated, possibly with a null
        // intent, which the check above ignores.
        return START_STICKY;
    }
}
