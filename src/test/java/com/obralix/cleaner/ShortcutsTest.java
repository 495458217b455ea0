package com.obralix.cleaner;

import static com.obralix.cleaner.BoostHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.service.CleanerService;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.ShadowMemoryActivityManager.class)
public class ShortcutsTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void shortcutsCleanOverTheLauncherShowTheCountsAndWithin30sOnlySaySo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoostHost host = new BoostHost(app).run("com.example.maps", "Maps", 101, 50);
        host.coreService();
        CleanerService cleaner = Robolectric.buildService(CleanerService.class).create().get();
        ComponentName name = new ComponentName(app, CleanerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, cleaner.onBind(null));
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.maps/cache/tiles.bin");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[3 << 20]);

        Activity boost = launch(app, "com.toh.boostshortcut");
        assertTrue(boost.getWindow().isFloating());
        BoostHost.waitFor(() -> Paper.book().exist("KEY_LAST_TIME_BOOST_FROM_SHORTCUT"));
        BoostHost.waitFor(() -> resultShown(boost));
        // Android-processes sees no other app's process here (as on Android N+), so the counts are
        // the app's own stand-ins: 2 to 4 processes and 64 to 163 MB.
        assertTrue(text(boost, R.id.tv_processes_count).matches("[2-4] "));
        assertTrue(text(boost, R.id.tv_memory_cleared).matches(" \\d+(\\.\\d)? MB "));

        // Lottie animates on real time here: a first scan warms the io thread up, so the shortcut's
        // clean ends well within its 1 s animation, as on a device.
        cleaner.startScan();
        BoostHost.waitFor(() -> !cleaner.isScanning());
        Activity clean = launch(app, "com.toh.cleanshortcut");
        BoostHost.waitFor(() -> !cache.exists());
        BoostHost.waitFor(() -> resultShown(clean));
        assertEquals("1 ", text(clean, R.id.tv_processes_count));
        assertEquals(" 3.0 MB ", text(clean, R.id.tv_memory_cleared));

        // Within 30 s: only the notice, and nothing is cleaned again.
        String key = "KEY_LAST_TIME_BOOST_FROM_SHORTCUT";
        long boosted = Paper.book().read(key);
        host.coreService();
        BoostShortCutActivity again = (BoostShortCutActivity) launch(app, "com.toh.boostshortcut");
        assertTrue(again.isFinishing());
        assertEquals("The phone was boosted moments ago", ShadowToast.getTextOfLatestToast());
        // The fresh service then either lists the processes (no clean) or cleans (a new time).
        BoostHost.waitFor(() -> again.processesCount > 0 || (long) Paper.book().read(key) != boosted);
        assertEquals(boosted, (long) Paper.book().read(key));

        cache.createNewFile();
        assertTrue(launch(app, "com.toh.cleanshortcut").isFinishing());
        assertEquals("Junk was cleaned moments ago", ShadowToast.getTextOfLatestToast());
        BoostHost.waitFor(() -> !cleaner.isScanning() && !cleaner.isCleaning());
        assertTrue(cache.exists());
    }

    /** Starts the shortcut's intent as the launcher does. */
    static Activity launch(Application app, String action) throws Exception {
        Intent intent = new Intent(action).addCategory(Intent.CATEGORY_DEFAULT);
        String type = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup().get();
    }

    private static boolean resultShown(Activity activity) {
        return activity.findViewById(R.id.ll_clean_result_container).getVisibility() == View.VISIBLE;
    }
}
