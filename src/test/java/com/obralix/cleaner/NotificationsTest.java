/*
 * Tests the notifications the app posts: the toolbar notification's buttons, the boost and junk
 * notices a repeating alarm triggers, and a flashlight whose camera fails. shown builds the
 * status-bar view of a posted notification from its RemoteViews, so tests can click its items and
 * read its texts. The ids used are 100 for the toolbar, 101 for boost and 102 for junk. Work that
 * runs off the main thread is awaited by polling real time while idling the main looper.
 * ShadowBusyCamera is applied only to the flashlight test through Config.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.receiver.AlarmReceiver;
import com.obralix.cleaner.service.CleanerService;
import com.obralix.cleaner.service.NotificationService;
import com.obralix.cleaner.service.lockscreen.ScreenOnOffListenerService;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.MemoryUtils;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** The notification as the status bar draws it. */
    private View shown(int id) {
        // Throws if no notification with this id was posted; contentView.apply inflates the
        // RemoteViews into a FrameLayout parent.
        return notifications.getNotification(id).contentView.apply(app, new FrameLayout(app));
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void toolbarNotificationButtonsOpenScreensAndToggleFlashlight() throws Exception {
        // The toolbar notice is turned on through the settings screen, which posts notification
        // 100.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingsTest.tap(settings, R.id.switch_button_notice_toolbar);
        View bar = shown(100);

        // Parallel arrays: clicking items[i] must start screens[i].
        int[] items = {R.id.item_home, R.id.item_boost, R.id.item_clean, R.id.item_cooler, R.id.item_battery};
        Class<?>[] screens = {MainActivity.class, PhoneBoostActivity.class, CleanerActivity.class,
                CpuCoolerActivity.class, BatterySaverActivity.class};
        for (int i = 0; i < items.length; i++) {
            bar.findViewById(items[i]).performClick();
            // The notification's intents are started on the application, so the shadow of app
            // records them.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        bar.findViewById(R.id.item_flashlight).performClick();
        // The flashlight item starts NotificationService instead of an activity.
        Intent flash = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), flash.getComponent().getClassName());
        // The state before is kept, so the test passes whichever way the torch is toggled.
        boolean torchBefore = AppUtils.torchOn;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the settings tap's click window
        // The service is built and started by hand with the recorded intent, using startId 1.
        Robolectric.buildService(NotificationService.class, flash).create().startCommand(0, 1);
        // The toggle runs after 300 ms on RxJava's computation thread.
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds, because the toggle runs on another thread; the main looper
        // is idled each round so any work posted back to it runs.
        while (AppUtils.torchOn == torchBefore && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotEquals(torchBefore, AppUtils.torchOn);
    }

    @Test
    public void alarmEveryFiveMinutesPostsBoostAndJunkNoticesAndStartsScreenListener() throws Exception {
        // All three settings are stored as active, so the alarm posts both notices and starts the
        // screen listener.
        Paper.book().write("notice_boost", "active");
        Paper.book().write("notice_junk", "active");
        Paper.book().write("lock_screen", "active");
        // 75 % of the memory in use.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so 75 % is in use; for example, 4 GB in
        // total leaves 1 GB free and 3 GB used.
        memory.availMem = MemoryUtils.getTotalMemory(app) / 4;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 101 MB of thumbnails (a sparse file).
        File thumbnails = new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
        thumbnails.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(thumbnails, "1.jpg"), "rw")) {
            // 101L << 20 is 101 × 1,048,576 = 105,906,176 bytes, which the notice shows as "101
            // MB".
            file.setLength(101L << 20);
        }
        // The created service's binder is registered, so a bindService call for CleanerService
        // connects to this instance.
        CleanerService cleaner = Robolectric.buildService(CleanerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CleanerService.class), cleaner.onBind(null));

        // The first scheduled alarm is the one under test: it repeats every 300,000 ms (five
        // minutes) and targets AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);
        assertEquals(300000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the PendingIntent delivers the alarm as the system would.
        alarm.operation.send();
        long end = System.currentTimeMillis() + 5000;
        // The junk notice 102 is the one waited for; the boost notice 101 is read after the loop
        // as well.
        while (notifications.getNotification(102) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("75% memory used", text(shown(101), R.id.tv_noti_data_used));
        assertEquals("101 MB junk found", text(shown(102), R.id.tv_noti_data_used));
        List<String> started = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            started.add(intent.getComponent().getClassName());
        }
        // The list of started services is the failure message, so a failing run shows what did
        // start.
        assertTrue(started.toString(), started.contains(ScreenOnOffListenerService.class.getName()));
        // The junk scan's binding is undone once its notice is posted.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** A camera whose preview cannot start, as when another app holds it. */
    @Implements(Camera.class)
    public static class ShadowBusyCamera extends ShadowCamera {
        /**
         * Static, so the test can reach the camera instance that turnOnFlashlight created.
         */
        static ShadowBusyCamera last;

        @Implementation
        protected void startPreview() {
            last = this;
            // Throwing here makes every preview start fail, as the class comment describes.
            throw new RuntimeException("startPreview failed");
        }
    }

    @Test
    @Config(shadows = ShadowBusyCamera.class)
    public void flashlightThatCannotLightReleasesTheCamera() {
        // Set to false first, so turnOnFlashlight really tries to light the torch.
        AppUtils.torchOn = false;
        AppUtils.turnOnFlashlight();
        assertFalse(AppUtils.torchOn);
        // After the failure, the torch must still read off and the camera must have been released.
        assertTrue(ShadowBusyCamera.last.isReleased());
    }
}
