/*
 * Tests the junk cleaner end to end. Fake junk files are written under external storage, their
 * owner packages are installed, and CleanerActivity runs against a CleanerService that Robolectric
 * created and wired into bindService. The UI tests find clean-list rows by name, read their size
 * labels, and click to change the selection. They then start the clean, poll until the success
 * fragment appears, and check which files remain. Other tests drive the service's listener API
 * without UI, the path for a clean within the last thirty seconds, and EventBus unregistration on
 * destroy. The service and screen fields are torn down after each test.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.FragmentCleanSusscess;
import com.obralix.cleaner.model.CacheListItem;
import com.obralix.cleaner.service.CleanerService;
import com.obralix.cleaner.service.junk.JunkHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class JunkCleanTest {
    private ServiceController<CleanerService> service;
    /**
     * Stays null unless a test builds a screen. A test that destroys the screen itself sets it
     * back to null, so tearDown does not destroy it twice.
     */
    private ActivityController<CleanerActivity> screen;

    @Before
    public void bindableService() throws Exception {
        // The reset runs before the service is created, so the service starts from reset static
        // state.
        FreshProcess.reset();
        // The host's part of binding: the service the app binds to answers with its binder.
        service = Robolectric.buildService(CleanerService.class).create();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), CleanerService.class);
        // Maps the bind intent to CleanerService's component and to the binder its onBind returns,
        // so the app's bindService with a matching intent receives that binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), CleanerService.class), service.get().onBind(bind));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The screen is torn down before the service.
        service.destroy();
    }

    @Test
    public void junkIsListedSelectedCleanedAndReported() throws Exception {
        // The three files hold 3 KB, 5 KB and 1 KB, 9 KB in all. That is the "9.0" KB counter,
        // with App Junk at 3 + 5 = 8 KB and System Junk at the 1 KB thumbnail.
        File one = junk("Android/data/com.app.one/cache/a.tmp", 3 * 1024);
        File two = junk("Android/data/com.app.two/cache/img/b.tmp", 5 * 1024);
        File thumb = junk("DCIM/.thumbnails/t.jpg", 1024);
        // The labels One and Two become the names of the app rows.
        install("com.app.one", "One");
        install("com.app.two", "Two");

        screen = Robolectric.buildActivity(CleanerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CleanerActivity.class)
                        .putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true)).setup().visible();
        CleanerActivity activity = screen.get();
        // Polls until the System Junk row exists, so the sizes below are read only once that row
        // is listed.
        waitFor(() -> row(activity, "System Junk") != null);

        assertEquals("9.0", text(activity, R.id.textCounter));
        assertEquals("KB", text(activity, R.id.sufix));
        assertEquals("8.0 KB", size(row(activity, "App Junk")));
        assertEquals("3.0 KB", size(row(activity, "One")));
        assertEquals("5.0 KB", size(row(activity, "Two")));
        assertEquals("1.0 KB", size(row(activity, "System Junk")));
        assertEquals("Selected: 9.0KB", text(activity, R.id.txt_memory));

        // The App Junk row unchecks every app; then One is checked again.
        row(activity, "App Junk").performClick();
        idle();
        assertEquals("Selected: 1.0KB", text(activity, R.id.txt_memory));
        row(activity, "One").performClick();
        idle();
        assertEquals("Selected: 4.0KB", text(activity, R.id.txt_memory));

        activity.findViewById(R.id.clear_button).performClick();
        // Waits first for the "Cleaning " progress text, then for the success fragment with the
        // counter at 4.0, which is One's 3 KB plus the 1 KB thumbnail.
        waitFor(() -> text(activity, R.id.tv_app_clean).startsWith("Cleaning "));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FragmentCleanSusscess && "4.0".equals(text(activity, R.id.textCounter)));
        assertEquals("KB", text(activity, R.id.sufix));
        assertEquals("Junk cleaned", text(activity, R.id.tv_description_success));
        assertFalse(one.exists());
        assertFalse(thumb.exists());
        // Two was unchecked, so its file survives while the checked files are gone.
        assertTrue(two.exists());
    }

    @Test
    public void withinThirtySecondsOfACleanTheResultShowsAtOnce() throws Exception {
        File one = junk("Android/data/com.app.one/cache/a.tmp", 3 * 1024);
        install("com.app.one", "One");
        // The last clean is set 5 seconds in the past, inside the thirty-second window named by
        // the test.
        JunkHelper.saveLastCleanTime(System.currentTimeMillis() - 5_000);

        screen = Robolectric.buildActivity(CleanerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CleanerActivity.class)).setup().visible();
        CleanerActivity activity = screen.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FragmentCleanSusscess);
        // The user stays on the result screen a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_clean_result_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_device_has_just_clean).getVisibility());
        assertEquals("Junk was cleaned moments ago", text(activity, R.id.tv_device_has_just_clean));
        // No clean ran on this path, so the junk file is still there.
        assertTrue(one.exists());
    }

    @Test
    public void serviceScansAndCleansTheFilesItIsGiven() throws Exception {
        // The files hold 1 KB, 5 KB and 1 KB, and the expected 5 KB below equals the size of
        // com.app.two's file.
        junk("Android/data/com.app.one/cache/a.tmp", 1024);
        junk("Android/data/com.app.two/cache/b.tmp", 5 * 1024);
        junk("DCIM/.thumbnails/t.jpg", 1024);
        install("com.app.one", "One");
        install("com.app.two", "Two");
        CleanerService cleaner = service.get();
        List<CacheListItem> found = new ArrayList<>();
        // A one-element array lets the anonymous listener write the result. −1 marks "not yet
        // reported", since a clean may report 0.
        long[] cleaned = {-1};
        cleaner.setListener(new CleanerService.CleanerListener() {
            public void onScanStarted(Context context) {
            }

            public void onScanProgress(Context context, int progress, int max) {
            }

            public void onScanFinished(Context context, List<CacheListItem> apps) {
                // Each scan result replaces the earlier contents, and waitFor below treats a
                // non-empty list as the scan being done.
                found.clear();
                found.addAll(apps);
            }

            public void onCleanCompleted(Context context, long cleanedSize) {
                cleaned[0] = cleanedSize;
            }
        });

        cleaner.startScan();
        waitFor(() -> !found.isEmpty());
        // Sorting by application name fixes the order, so index 1 is the same item on every run.
        found.sort(Comparator.comparing(CacheListItem::getApplicationName));

        // An unchecked app's junk stays; the system junk goes.
        found.get(1).checked = false;
        // The time is taken before startClean, so the saved last clean time must be at or after
        // it.
        long before = System.currentTimeMillis();
        cleaner.startClean();
        waitFor(() -> cleaned[0] >= 0);
        assertEquals(5 * 1024, cleaner.getTotalJunkSize());
        assertTrue(JunkHelper.getLastCleanTime() >= before);
    }

    static File junk(String path, int bytes) throws IOException {
        // Writes the given number of zero bytes under external storage and creates the parent
        // folders first.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Unlike the ignore-list helper, this sets no versionName, only the package and its label.
     */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void idle() {
        // Moves the looper clock 100 ms, so tasks posted with delays up to that length also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds; work on Rx threads runs meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 tries of a 25 ms sleep plus 100 ms of looper time give about 5 seconds of real time
        // and 20 seconds of looper time before the assertion fails.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            Thread.sleep(25);
            idle();
        }
    }

    private static String text(CleanerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The clean list's row showing the name, or null. */
    private static View row(CleanerActivity activity, String name) {
        // The list is the first child of rcv_phone_boost. While nothing is laid out it is null, so
        // row() returns null and waitFor keeps polling.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rcv_phone_boost)).getChildAt(0);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name_app)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String size(View row) {
        return ((TextView) row.findViewById(R.id.tv_memory)).getText().toString();
    }

    @Test
    public void aClosedCleanerScreenTakesNoMoreEvents() throws Exception {
        screen = Robolectric.buildActivity(CleanerActivity.class).setup().visible();
        Fragment clean = screen.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The clean fragment registers while the screen is up.
        assertTrue(EventBus.getDefault().isRegistered(clean));
        screen.pause().stop().destroy();
        screen = null;
        assertFalse(EventBus.getDefault().isRegistered(clean));
        // After destroy, posting "back_screen" must start no activity, since the unregistered
        // fragment no longer receives it.
        EventBus.getDefault().post("back_screen");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
