/*
 * Runs the splash screen through three opens against a links server started in this process, and
 * checks what it stores and what it starts. The class hook starts the server and sets links.url
 * before any test, and each test begins from FreshProcess.reset(). The test then checks the open
 * count kept in Paper, the timed handover to MainActivity with the pro-version extra, the single
 * shortcut broadcast, notification 100, the three fetched links, and the dialog MainActivity shows
 * for that extra.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obralix.cleaner.fragment.dialog.RequestProVersionDialogFragment;
import com.obralix.links.LinksServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }
    private static HttpServer server;

    @BeforeClass
    public static void startLinksServer() throws Exception {
        // Must run before the app's RetrofitClient is first used: it reads links.url once.
        server = LinksServer.start(0, Paths.get("stubs/links.properties"));
        // Port 0 lets the system pick a free port, so the URL is built from the port the server
        // actually bound.
        System.setProperty("links.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopLinksServer() {
        // A delay of 0 closes the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void splashCountsOpensFetchesLinksAndOpensMainAskingForProEveryThirdOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Paper.book().write("boost_shortcut", "active");
        Paper.book().write("notice_toolbar", "active");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Intent main = null;
        // All three opens share one process and store, so the count in Paper reads 1, 2 and 3 in
        // turn, and only the third main intent asks for the pro dialog.
        for (int open = 1; open <= 3; open++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            assertEquals(open, (int) Paper.book().<Integer>read("KEY_OPEN_APP_COUNT"));
            // After 1900 ms of main-looper time nothing has started, and 100 ms more starts
            // MainActivity, so the handover comes after 1.9 s and by 2.0 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(open == 3, main.getBooleanExtra("EXTRA_NEED_TO_SHOW_DIALOG_REQUEST_PRO_VERSION", false));
            assertTrue(splash.isFinishing());
        }

        // The boost shortcut only on the first run; the toolbar notification on every open.
        long shortcuts = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
        assertEquals(1, shortcuts);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(100));

        // The fetch runs on Retrofit's own thread.
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s, idling the main looper every 20 ms so callbacks posted there run.
        // The apps-manager key is not waited on because it comes in the same linkapp.php answer as
        // the locker link.
        while (!(Paper.book().exist("KEY_LINK_TO_APPS_LOCKER") && Paper.book().exist("KEY_LINK_TO_MORE_APPS"))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // These values are what LinksServer serves from stubs/links.properties.
        assertEquals("market://details?id=com.example.appmanager", Paper.book().read("KEY_LINK_TO_APPS_MANAGER"));
        assertEquals("market://details?id=com.example.applocker", Paper.book().read("KEY_LINK_TO_APPS_LOCKER"));
        assertEquals("market://dev?id=Example-Developer", Paper.book().read("KEY_LINK_TO_MORE_APPS"));

        // Uses the third open's intent, whose pro-version extra is true.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up under the empty tag.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("") instanceof RequestProVersionDialogFragment);
        // Ends the lifecycle so the activity does not outlive the test.
        controller.pause().stop().destroy();
    }
}
