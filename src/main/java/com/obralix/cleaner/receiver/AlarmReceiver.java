/*
 * Runs on each alarm broadcast and, depending on which flags exist in the Paper store, shows a
 * memory notice, starts a junk scan, or starts the screen listener. The junk path binds
 * CleanerService through the application context and registers this receiver as the scan listener.
 * When the scan finishes, it posts a notification if junk exceeds a threshold, then unbinds. The
 * context from onReceive is kept in a field because onScanFinished needs it after onReceive
 * returns.
 */
package com.obralix.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.model.CacheListItem;
import com.obralix.cleaner.service.CleanerService;
import com.obralix.cleaner.widget.custom.NotificationHelper;

import io.paperdb.Paper;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver implements CleanerService.CleanerListener {

    /**
     * Holds the bound service between connection and disconnection.
     */
    private CleanerService cleanerService;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // The three checks are independent, so any combination of features can run on one
        // broadcast.
        if (Paper.book().exist("notice_boost")) {
            showBoostNotice(context);
        }
        if (Paper.book().exist("notice_junk")) {
            bindCleanerService();
        }

        if (Paper.book().exist("lock_screen")) {
            AppUtils.startScreenListener(context);
        }

    }

    private void showBoostNotice(Context context) {
        LogUtils.logAll("AlarmReceiver onReceive ", DeviceUtils.getMemoryUsedRatio(context));
        // A ratio of 0.7 or more, meaning at least 70% of memory in use, triggers the boost
        // notification.
        if (DeviceUtils.getMemoryUsedRatio(context) >= 0.7) {
            NotificationHelper.showBoostNotification(context);
        }
    }

    private void bindCleanerService() {
        context.getApplicationContext().bindService(new Intent(context, CleanerService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            cleanerService = ((CleanerService.LocalBinder) binder).getService();
            // The listener must be set before startScan so that onScanFinished reaches this
            // receiver.
            cleanerService.setListener(AlarmReceiver.this);
            cleanerService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            cleanerService.setListener(null);
            cleanerService = null;
        }
    };

    /**
     * Only scan completion is acted on; the other listener callbacks are left empty.
     */
    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgress(Context context, int progress, int max) {

    }

    @Override
    public void onScanFinished(Context context, List<CacheListItem> apps) {
        LogUtils.logAll("AlarmReceiver onScanCompleted", cleanerService.getTotalJunkSize());
        // The threshold is 100 * 1024 * 1024 = 104,857,600, which is 100 MiB if the size is
        // counted in bytes.
        if (cleanerService.getTotalJunkSize() > (100 * 1024 * 1024))
            NotificationHelper.showCleanNotification(context, cleanerService.getTotalJunkSize());
        // Undoes bindCleanerService's binding, so the service can stop once the scan is done.
        this.context.getApplicationContext().unbindService(connection);
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanCompleted(Context context, long cleanedSize) {

    }
}
