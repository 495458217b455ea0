package com.obralix.cleaner.service.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.lockscreen.LockScreenViewpager;

/**
 * Shows the lock screen in a full-screen overlay window over other apps. Swiping to the pager's
 * first page stops the service, and stopping removes the window.
 */
public class LockScreenService extends Service {
    private WindowManager windowManager;
    private LockScreenViewpager lockScreenViewpager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The two-argument constructor is the one that inflates and binds the view; the theme
        // wrapper gives the layouts the app's theme.
        lockScreenViewpager = new LockScreenViewpager(new ContextThemeWrapper(this, R.style.AppTheme), null);
        lockScreenViewpager.setListener(this::stopSelf);

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(lockScreenViewpager, params);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(lockScreenViewpager);
        super.onDestroy();
    }
}
