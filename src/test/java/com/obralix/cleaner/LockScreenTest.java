/*
 * Checks the lock screen flow. A sticky battery broadcast, a memory figure and the Paper
 * "lock_screen" value "active" are set first, and ScreenOnOffListenerService is created before any
 * screen-on broadcast. screenOn() sends ACTION_SCREEN_ON and builds whichever LockScreenService
 * start the broadcast caused. The lock screen's views are read from the shadow window manager. The
 * test checks four things: no start during a ringing call, the shown battery, charge, date and
 * clock texts, a shortcut that opens PhoneBoostActivity and stops the service, and a right swipe
 * that makes the service stop itself.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.service.lockscreen.LockScreenService;
import com.obralix.cleaner.service.lockscreen.ScreenOnOffListenerService;
import com.obralix.cleaner.util.MemoryUtils;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }
    /**
     * Holds this test's application, taken when the test instance is constructed.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Turns the screen on and starts the lock screen service the receiver asks for, if any. */
    private ServiceController<LockScreenService> screenOn() {
        // Clears earlier starts, so the next started service is one caused by this broadcast. A
        // null result means nothing was started.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            return null;
        }
        assertEquals(LockScreenService.class.getName(), start.getComponent().getClassName());
        // Built from the started intent so its extras carry over. Only onCreate runs, and
        // onStartCommand is not called.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class, start).create();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOnShowsLockScreenWhoseShortcutsAndSwipeCloseIt() {
        // Level 80 of scale 100 is what the "80%" text below expects.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Reports half of the total memory as available.
        memory.availMem = MemoryUtils.getTotalMemory(app) / 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Paper.book().write("lock_screen", "active");
        Robolectric.buildService(ScreenOnOffListenerService.class).create();

        // Not during a call.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // While the phone is ringing, screen-on must start no lock screen.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNull(screenOn());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);

        ServiceController<LockScreenService> lock = screenOn();
        View root = windows().get(0);
        assertEquals("80%", text(root, R.id.tv_battery_percent));
        // The charge time text has a leading space, then hours and minutes, for example "
        // 3h20min".
        assertTrue(text(root, R.id.tv_charge_time), text(root, R.id.tv_charge_time).matches(" \\d+h\\d+min"));
        assertTrue(text(root, R.id.tv_date), text(root, R.id.tv_date).matches("[A-Z][a-z]+day, \\d{1,2} [A-Z][a-z]+"));
        assertTrue(text(root, R.id.digital_clock).matches("\\d{1,2}:\\d\\d.*"));
        assertTrue(((ViewGroup) root.findViewById(R.id.fl_ads_container)).getChildCount() > 0);

        // A shortcut opens its screen and stops the lock screen.
        shadowOf(app).getNextStoppedService(); // the receiver's stop before its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        root.findViewById(R.id.item_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneBoostActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("EXTRA_START_FROM_LOCK_SCREEN", false));
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service must remove its window.
        lock.destroy();
        assertTrue(windows().isEmpty());

        // Swiping right to the first page closes it.
        lock = screenOn();
        root = windows().get(0);
        long t = SystemClock.uptimeMillis();
        // Drags right at y = 200 from x = 20, with ten moves of 25 px each, and lifts at x = 270
        // after 110 ms, 250 px in all.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 25, 200, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 270, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The swipe has to end with the service calling stopSelf on its own.
        assertTrue(shadowOf(lock.get()).isStoppedBySelf());
        lock.destroy();
        assertTrue(windows().isEmpty());
    }
}
