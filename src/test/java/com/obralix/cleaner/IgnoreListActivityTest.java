/*
 * Drives the ignore-list screen under Robolectric. Each test installs fake packages into the
 * shadow package manager and seeds the ignored apps. It then builds IgnoreListActivity and reads
 * the laid-out RecyclerView rows by their app-name text. Small helpers turn typing, tapping and
 * looper idling into single calls. rows() is the one place that maps the screen to names, so every
 * names() assertion sees only rows that are visible right now. Afterwards the test reads Paper's
 * "list_ignore" book directly to check what was stored, and EventBus to check which fragments are
 * still registered.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.util.AppUtils;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IgnoreListActivityTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void addRemoveAndSearch() throws Exception {
        // AppUtils keeps the installed apps for the process: start from this host's packages.
        ReflectionHelpers.setStaticField(AppUtils.class, "cachedApps", null);
        // Package names come from the label, lower-cased with spaces removed: "Beta Maps" becomes
        // com.example.betamaps, the same id later passed to BoostHost.ignore and deletePackage.
        installed("Alpha Mail", "Beta Maps", "Gamma");
        AppInfo gamma = new AppInfo();
        gamma.setAppName("Gamma");
        gamma.setPackageName("com.example.gamma");
        // Gamma is written before the activity is built, so the first screen shows it as the only
        // ignored app. It is held in an ArrayList rather than the immutable List.of.
        Paper.book().write("list_ignore", new ArrayList<>(List.of(gamma)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IgnoreListActivity.class)
                .putExtra("KEY_ACTIVITY", "MENU");
        // setup() runs create, start and resume, and visible() attaches the window, so the
        // RecyclerView has laid-out children for rows() to read.
        IgnoreListActivity activity = Robolectric.buildActivity(IgnoreListActivity.class, intent).setup().visible().get();
        idle();
        assertEquals(List.of("Gamma"), names(activity));

        // All installed apps but the ignored one; search in any case, add one, and back stores it.
        activity.findViewById(R.id.toolbar_ads).performClick();
        // Opening the all-apps list loads on a background task, so a plain idle is not enough and
        // the row is polled for.
        waitForRow(activity, "Beta Maps");
        assertFalse(names(activity).contains("Gamma"));
        // Filtering keeps only names containing the text. "Bet" leaves Beta Maps alone, while
        // "Alpha Mail" and Gamma drop out.
        search(activity, "Bet");
        assertEquals(List.of("Beta Maps"), names(activity));
        tap(activity, "Beta Maps");
        // With the search cleared, Beta Maps is gone from the all-apps list because it now sits in
        // the ignore list, while Alpha Mail is still offered.
        search(activity, "");
        assertTrue(names(activity).contains("Alpha Mail"));
        assertFalse(names(activity).contains("Beta Maps"));
        // Back returns to the ignore list and persists it. The stored order, Gamma then Beta Maps,
        // shows that the new entry is appended after the seeded one.
        activity.onBackPressed();
        idle();
        assertEquals(List.of("Gamma", "Beta Maps"), stored());
        assertEquals(List.of("Gamma", "Beta Maps"), names(activity));

        // Search the ignore list by name, in any case.
        search(activity, "ma");
        // Lower-case "ma" matches both the "ma" in Gamma and the capital "Ma" in Beta Maps, so
        // matching ignores case.
        assertEquals(List.of("Gamma", "Beta Maps"), names(activity));
        search(activity, "BET");
        assertEquals(List.of("Beta Maps"), names(activity));
        activity.findViewById(R.id.img_dimmis).performClick();
        idle();

        // Remove one: it is stored no more and offered again among all apps.
        tap(activity, "Beta Maps");
        assertEquals(List.of("Gamma"), stored());
        assertEquals(List.of("Gamma"), names(activity));
        activity.findViewById(R.id.toolbar_ads).performClick();
        waitForRow(activity, "Alpha Mail");
        assertTrue(names(activity).contains("Beta Maps"));
    }

    /**
     * Setting the text then draining the main looper lets any filtering posted by the change run
     * before the caller asserts.
     */
    private static void search(IgnoreListActivity a, String query) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(query);
        idle();
    }

    // A row posts its app after 300 ms.
    private static void tap(IgnoreListActivity a, String name) {
        rows(a).get(name).performClick();
        // 400 ms of looper time passes the 300 ms post with 100 ms to spare, and the click's
        // effect is only visible after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static List<String> stored() {
        List<String> r = new ArrayList<>();
        // Reads the book straight from Paper rather than from the screen, so it checks what was
        // actually persisted.
        for (AppInfo a : Paper.book().<List<AppInfo>>read("list_ignore")) r.add(a.getAppName());
        return r;
    }

    private static void idle() {
        // Runs only the tasks due now without moving the clock, so delayed posts such as a row's
        // 300 ms one need tap()'s idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The apps load on a background task.
    private static void waitForRow(IgnoreListActivity a, String name) throws InterruptedException {
        // Sleeps 10 ms of real time between idles so the background thread can progress. It fails
        // with an AssertionError after 5 seconds of wall-clock time.
        for (long end = System.currentTimeMillis() + 5000; !names(a).contains(name); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(name + " not shown");
            idle();
        }
    }

    private static List<String> names(IgnoreListActivity a) {
        return new ArrayList<>(rows(a).keySet());
    }

    /**
     * A LinkedHashMap keeps the on-screen order. A RecyclerView that is not VISIBLE yields an
     * empty map, and two rows with the same name collapse to the later row.
     */
    private static Map<String, View> rows(IgnoreListActivity a) {
        Map<String, View> r = new LinkedHashMap<>();
        // rcv_list_apps is a container whose first child is the RecyclerView itself.
        RecyclerView rv = (RecyclerView) ((ViewGroup) a.findViewById(R.id.rcv_list_apps)).getChildAt(0);
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            r.put(((TextView) row.findViewById(R.id.tv_name_app)).getText().toString(), row);
        }
        return r;
    }

    /**
     * Alpha Mail and Gamma are filtered out of view when Beta Maps is tapped, yet they must
     * survive in storage and come back when the search is cleared.
     */
    @Test
    public void removingAnAppWhileSearchingKeepsTheOtherIgnoredApps() throws Exception {
        installed("Alpha Mail", "Beta Maps", "Gamma");
        BoostHost.ignore("com.example.alphamail", "Alpha Mail", "com.example.betamaps", "Beta Maps", "com.example.gamma", "Gamma");
        IgnoreListActivity activity = Robolectric.buildActivity(IgnoreListActivity.class).setup().visible().get();
        idle();

        search(activity, "bet");
        tap(activity, "Beta Maps");
        assertEquals(List.of("Alpha Mail", "Gamma"), stored());
        search(activity, "");
        assertEquals(List.of("Alpha Mail", "Gamma"), names(activity));
    }

    @Test
    public void uninstalledAppsAreStillListedAndClosedListsTakeNoMoreTaps() throws Exception {
        installed("Alpha Mail", "Beta Maps");
        // Delta is ignored but never installed, and it still shows as a row.
        BoostHost.ignore("com.example.delta", "Delta");
        IgnoreListActivity activity = Robolectric.buildActivity(IgnoreListActivity.class).setup().visible().get();
        idle();
        assertEquals(List.of("Delta"), names(activity));
        // The ignore-list fragment is captured before toolbar_ads swaps the container, so its
        // EventBus registration can be checked after back.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The installed apps are read once: one uninstalled since then does not stop the list.
        activity.findViewById(R.id.toolbar_ads).performClick();
        waitForRow(activity, "Beta Maps");
        Fragment all = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.onBackPressed();
        idle();
        // After back, neither the ignore-list fragment nor the all-apps fragment may still be
        // registered.
        assertFalse(EventBus.getDefault().isRegistered(list));
        assertFalse(EventBus.getDefault().isRegistered(all));
        // Beta Maps is uninstalled after the installed apps were first read. The list must still
        // open and show Alpha Mail within the 5 second wait.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.betamaps");
        activity.findViewById(R.id.toolbar_ads).performClick();
        waitForRow(activity, "Alpha Mail");
    }

    /**
     * versionName is set to "1.0", and nonLocalizedLabel supplies the label the rows show.
     */
    private static void installed(String... names) {
        for (String name : names) {
            PackageInfo p = new PackageInfo();
            p.packageName = "com.example." + name.toLowerCase().replace(" ", "");
            p.versionName = "1.0";
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            p.applicationInfo.nonLocalizedLabel = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
    }
}
