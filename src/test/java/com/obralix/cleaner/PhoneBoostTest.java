/*
 * Tests the phone-boost flow: listing running apps minus the ignored ones, selecting which to
 * kill, killing them and showing the result. It also tests CoreService's clean-and-exit action and
 * the new request for a full-screen ad after a failed one. The class runs with a fixed screen size
 * and BoostHost's activity-manager shadow. BoostHost supplies the running apps, the ignore list
 * and waitFor, which waits for work that finishes off the main thread. Memory totals in the
 * assertions follow from the sizes given to run: 50, 30 and 20 MB.
 */
package com.obralix.cleaner;

import static com.obralix.cleaner.BoostHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.ads.FullScreenAdsUtils;
import com.obralix.cleaner.fragment.FragmentCleanSusscess;
import com.obralix.cleaner.service.CoreService;
import com.obralix.cleaner.util.MemoryUtils;
import com.obralix.cleaner.util.StorageUtils;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-mdpi", shadows = BoostHost.ShadowMemoryActivityManager.class)
public class PhoneBoostTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void boostListsRunningAppsLessIgnoredKillsCheckedAndShowsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three apps with pids 101 to 103; the assertions below show Maps at 50.0 MB, so the last
        // argument is its size in MB.
        BoostHost host = new BoostHost(app).run("com.example.maps", "Maps", 101, 50)
                .run("com.example.music", "Music", 102, 30).run("com.example.chat", "Chat", 103, 20);
        host.coreService();
        // With Chat ignored, the list shows two apps.
        BoostHost.ignore("com.example.chat", "Chat");

        Intent intent = new Intent(app, PhoneBoostActivity.class);
        ActivityController<PhoneBoostActivity> controller = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup();
        Activity activity = controller.get();
        TextView found = activity.findViewById(R.id.tv_xx_app_found);
        // The count text stays empty until the list has loaded, so the test waits for it.
        BoostHost.waitFor(() -> found.length() > 0);
        assertEquals("2 running apps", found.getText().toString());
        long total = MemoryUtils.getTotalMemory(app);
        // Guards the next line: the expected used amount is the total minus 1 GB, which must be
        // positive.
        assertTrue(total > 1L << 30);
        assertEquals(StorageUtils.formatSize(total - (1L << 30)) + "/" + StorageUtils.formatSize(total), text(activity, R.id.txt_memory));
        assertEquals("50.0 MB", ((TextView) row(activity, "Maps").findViewById(R.id.tv_memory)).getText().toString());

        // The ignore-list icon; back from it with Chat taken off the list.
        activity.findViewById(R.id.img_toolbar_ignore).performClick();
        assertEquals(IgnoreListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // ignore with no arguments leaves the list empty; pause and resume make the screen reload,
        // so Chat comes back: 3 apps and 50 + 30 + 20 = 100 MB.
        BoostHost.ignore();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 running apps", found.getText().toString());
        assertEquals("100.0 MB", text(activity, R.id.textCounter) + " " + text(activity, R.id.sufix));

        // Tapping a row unchecks it: 100 − 30 = 70.
        row(activity, "Music").performClick();
        assertEquals("70.0", text(activity, R.id.textCounter));
        CompoundButton all = activity.findViewById(R.id.rb_phone_boost_select_all);
        assertFalse(all.isChecked());
        // Select all checks every row, giving 100 again; a second tap unchecks them all.
        activity.findViewById(R.id.ll_select_all_container).performClick();
        assertTrue(all.isChecked());
        assertEquals("100.0", text(activity, R.id.textCounter));
        // A tap with nothing selected boosts nothing and stores no boost time.
        activity.findViewById(R.id.ll_select_all_container).performClick();
        activity.findViewById(R.id.clear_button).performClick();
        assertEquals("Select at least one item first", ShadowToast.getTextOfLatestToast());
        // With nothing selected, no boost time is stored.
        assertFalse(Paper.book().exist("KEY_LAST_TIME_BOOSTING_FROM_PHONE_BOOST"));
        shadowOf(Looper.getMainLooper()).idle();
        // Select all gives 100; unchecking Music (30) and Chat (20) leaves only Maps at 50.
        activity.findViewById(R.id.ll_select_all_container).performClick();
        row(activity, "Music").performClick();
        row(activity, "Chat").performClick();
        assertEquals("50.0", text(activity, R.id.textCounter));

        activity.findViewById(R.id.clear_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_animation).getVisibility());
        // The kill runs off the main thread; only Maps, pid 101, is killed.
        BoostHost.waitFor(() -> "com.example.maps".equals(shadowOf(host.am).getBackgroundPackage()));
        assertTrue(ShadowProcess.wasKilled(101));
        assertFalse(ShadowProcess.wasKilled(102) || ShadowProcess.wasKilled(103));
        BoostHost.waitFor(() -> resultShown(controller.get()));
        // One second of looper time lets the result animation finish before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Memory freed", text(activity, R.id.tv_description_success));
        assertEquals("50.0 MB", text(activity, R.id.textCounter) + " " + text(activity, R.id.sufix));
        activity.findViewById(R.id.layout_back).performClick();
        // Back from the result opens the main screen and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();

        // Within 30 s the screen shows the result at once, without a list.
        host.coreService();
        Activity again = Robolectric.buildActivity(PhoneBoostActivity.class, intent).setup().get();
        BoostHost.waitFor(() -> resultShown((PhoneBoostActivity) again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_device_has_just_clean).getVisibility());
        assertEquals("The phone was just boosted", text(again, R.id.tv_device_has_just_clean));
    }

    private static boolean resultShown(PhoneBoostActivity activity) {
        // The result screen counts as shown once FragmentCleanSusscess fills the fragment
        // container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentCleanSusscess;
    }

    private static View row(Activity activity, String name) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches text that contains name, ignoring case; the first match's
        // parent is taken as the list row.
        activity.getWindow().getDecorView().findViewsWithText(views, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) views.get(0).getParent();
    }

    @Test
    public void cleanAndExitActionCleansThenStopsTheService() throws Exception {
        // This action asks CoreService to clean and then stop itself.
        Intent intent = new Intent("com.obralix.cleaner.service.CLEAN_AND_EXIT");
        // Built without create, so that onCreate and onStartCommand can be called by hand in the
        // device's order.
        CoreService service = Robolectric.buildService(CoreService.class, intent).get();
        // As a device starts it: onCreate, then the command, before the processes have loaded.
        service.onCreate();
        service.onStartCommand(intent, 0, 1);
        // The clean's end stores the memory then available.
        BoostHost.waitFor(() -> Paper.book().exist("KEY_SAVED_AVAILABLE_MEMORY"));
        // Five seconds of looper time lets the delayed stop run after the clean.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void fullScreenAdIsRequestedAgainAfterAFailedRequest() throws Exception {
        Field field = FullScreenAdsUtils.class.getDeclaredField("fullScreenAd");
        field.setAccessible(true);
        // Clearing the static ad makes loadFullScreenAd create a new one, whose handler is reached
        // below.
        field.set(null, null);
        FullScreenAdsUtils.loadFullScreenAd();
        // The first request fails: its answer never comes.
        Field handler = InterstitialAd.class.getDeclaredField("mainHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(field.get(null))).removeCallbacksAndMessages(null);

        // With the answer dropped, the ad is not ready at first.
        assertFalse(FullScreenAdsUtils.isFullScreenAdReady());
        // Idling runs what the app posted after the failed request; once that runs, the ad is
        // expected to be ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FullScreenAdsUtils.isFullScreenAdReady());
    }
}
