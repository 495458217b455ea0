/*
 * Shortcut screen that scans and cleans cache storage through CleanerService. The base class first
 * checks the 30 s window, then this class binds the service, sets itself as listener on connect
 * and calls scanAndClean. onScanFinished stores the number of cache items in processesCount.
 * onCleanCompleted stores the bytes cleaned in memoryCleared and saves the finish time for the
 * next window check, and the base animation end then shows those values.
 */
package com.obralix.cleaner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.CacheListItem;
import com.obralix.cleaner.service.CleanerService;
import com.obralix.cleaner.util.LogUtils;

import io.paperdb.Paper;

import java.util.List;

public class CleanShortcutActivity extends BaseShortcutActivity implements CleanerService.CleanerListener {

    private CleanerService cleanerService;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_clean_shortcut;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs even if the base onCreate finished the activity; the scan and clean start only if not.
        bindService(new Intent(getApplicationContext(), CleanerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            CleanerService.LocalBinder binder = (CleanerService.LocalBinder) iBinder;
            cleanerService = binder.getService();
            cleanerService.setListener(CleanShortcutActivity.this);
            // The listener is set before scanAndClean so every callback arrives here. Within 30 s
            // the base onCreate has finished this activity: no clean then.
            if (!isFinishing()) {
                cleanerService.scanAndClean();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is cleared before the reference is dropped, so the service stops
            // calling back into this activity.
            cleanerService.setListener(null);
            cleanerService = null;
        }
    };

    @Override
    protected int getRecentlyDoneMessageId() {
        return R.string.junk_cleaned_moments_ago;
    }

    @Override
    public boolean isAlreadyCleaned() {
        // A separate key from the boost shortcut, so each of the two shortcuts has its own 30 s
        // window.
        return super.isRecentlyCleaned("KEY_LAST_TIME_CLEAN_FROM_SHORTCUT");
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgress(Context context, int progress, int total) {

    }

    @Override
    public void onScanFinished(Context context, List<CacheListItem> list) {
        // The number of cache entries found becomes the count shown in the result view.
        processesCount = list.size();
    }

    @Override
    public void onCleanStarted(Context context) {
        LogUtils.logAll("CleanShortcutActivity onCleanStarted");
    }

    @Override
    public void onCleanCompleted(Context context, long cacheStorageCleaned) {
        LogUtils.logAll("CleanShortcutActivity onCleanCompleted");
        memoryCleared = cacheStorageCleaned;
        // Only a completed clean starts the 30 s window that isAlreadyCleaned checks on the next
        // launch.
        Paper.book().write("KEY_LAST_TIME_CLEAN_FROM_SHORTCUT", System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        // Binding happened even when the activity finished early, so unbinding here is always
        // needed.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}
