/*
 * Restarts LockScreenService when the screen turns on or the device finishes booting, but only if
 * the lock-screen flag is stored and no call is ringing or active. The call state is read from
 * TelephonyManager on each broadcast and recorded in two flags before the action is checked.
 */
package com.obralix.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.service.lockscreen.LockScreenService;

import io.paperdb.Paper;

public class ReceiverLockScreen extends BroadcastReceiver {

    /**
     * Per-instance flags that keep their values only within the same receiver instance.
     */
    public volatile boolean ringing = false;
    public volatile boolean offHook = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logAll("ReceiverLockScreen onReceive");
        String action = intent.getAction();

        //check state of phone
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing sets only ringing, off-hook sets offHook and clears ringing, and idle clears
        // both.
        switch (tm.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtils.logAll("CALL_STATE_RINGING");
                ringing = true;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtils.logAll("CALL_STATE_OFFHOOK");
                offHook = true;
                ringing = false;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtils.logAll("CALL_STATE_IDLE");
                ringing = false;
                offHook = false;
                break;
        }

        if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            if (!offHook && !ringing && Paper.book().exist("lock_screen")) {
                // Any exception from stopping or starting the service is logged and swallowed.
                try {
                    Intent intentLockScreen = new Intent(context, LockScreenService.class);
                    // Stopping before starting makes the service start again rather than stay with
                    // a running instance.
                    context.stopService(intentLockScreen);
                    intentLockScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startService(intentLockScreen);
                } catch (Exception e) {
                    LogUtils.logAll(e);
                }

            }
        }

    }
}
