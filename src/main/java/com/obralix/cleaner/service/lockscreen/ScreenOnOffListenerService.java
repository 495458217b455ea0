package com.obralix.cleaner.service.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.obralix.cleaner.receiver.ReceiverLockScreen;

/**
 * Keeps a ReceiverLockScreen registered for screen-on while it runs; a manifest cannot declare
 * that broadcast. Registered once in onCreate, so repeated starts add nothing.
 */
public class ScreenOnOffListenerService extends Service {
    private ReceiverLockScreen receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ReceiverLockScreen();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
