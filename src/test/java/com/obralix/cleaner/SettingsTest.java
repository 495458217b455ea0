/*
 * Tests SettingActivity's switches. Each tap stores a Paper key and has an effect: launcher
 * shortcut broadcasts, toolbar notification 100, or ScreenOnOffListenerService. A restarted screen
 * must show the stored state, and a second tap must remove the keys and undo the effects. tap is
 * static and also used by NotificationsTest, and it takes care of the settings screen's 500 ms
 * click window.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.service.lockscreen.ScreenOnOffListenerService;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.widget.custom.ItemSetting;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }
    /**
     * The order matches KEYS, although the two arrays are looped over separately.
     */
    private static final int[] SWITCHES = {R.id.switch_button_notice_toolbar, R.id.switch_button_boost_notice,
            R.id.switch_button_junk_notice, R.id.switch_button_lock_screen};
    private static final String[] KEYS = {"notice_toolbar", "notice_boost", "notice_junk", "lock_screen"};

    private SettingActivity activity;

    /** Taps a row; the settings drop a tap within 500 ms of the last one (a static window). */
    static void tap(android.app.Activity activity, int id) {
        // Records a click now, then lets 600 ms of main-looper time pass, more than the 500 ms
        // window, before the real tap.
        ClickDebouncer.isRapidClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        // Runs whatever the click posted, so the assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call builds a new screen, which reads the stored settings again.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void switchesStoreActAndShowAsStoredOnNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        activity = start();

        // The shortcut switches are kept outside SWITCHES; their keys are boost_shortcut and
        // clean_shortcut.
        tap(activity, R.id.switch_button_boost);
        tap(activity, R.id.switch_button_clean);
        for (int id : SWITCHES) {
            tap(activity, id);
        }
        // The row container toggles the sw_temp switch.
        tap(activity, R.id.rl_sw_temp_container);

        List<String> shortcuts = new ArrayList<>();
        for (Intent i : shadowApp.getBroadcastIntents()) {
            // Only install-shortcut broadcasts count, each recorded as "name action" of the intent
            // it launches.
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                Intent target = i.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                shortcuts.add(i.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) + " " + target.getAction());
            }
        }
        // Boost comes before Clean because they were tapped in that order.
        assertEquals("[Boost com.toh.boostshortcut, Clean com.toh.cleanshortcut]", shortcuts.toString());
        assertNotNull(shadowOf(nm).getNotification(100));
        assertEquals(ScreenOnOffListenerService.class.getName(),
                shadowApp.getNextStartedService().getComponent().getClassName());
        for (String key : KEYS) {
            assertTrue(key, Paper.book().exist(key));
        }
        assertTrue(Paper.book().exist("boost_shortcut") && Paper.book().exist("clean_shortcut"));
        assertTrue(Paper.book().exist("temp"));

        // A second screen shows every switch as checked, read from the stored keys.
        activity = start();
        for (int id : SWITCHES) {
            assertTrue(((ItemSetting) activity.findViewById(id)).isChecked());
        }
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_temp)).isChecked());

        // Off again: the keys go, the notification goes, the listener stops.
        for (int id : SWITCHES) {
            // A second tap turns each switch off again.
            tap(activity, id);
        }
        tap(activity, R.id.rl_sw_temp_container);
        for (String key : KEYS) {
            assertFalse(key, Paper.book().exist(key));
        }
        assertFalse(Paper.book().exist("temp"));
        assertNull(shadowOf(nm).getNotification(100));
        // Turning the lock-screen switch off stops the listener service that turning it on had
        // started.
        assertEquals(ScreenOnOffListenerService.class.getName(),
                shadowApp.getNextStoppedService().getComponent().getClassName());
    }
}
