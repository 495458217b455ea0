/*
 * Drives the CPU cooler and battery saver screens end to end under Robolectric and checks
 * DeviceUtils' temperature and battery-time figures. Each test starts from a fresh process with a
 * 50 % charged battery at 35 °C and a quarter of memory free, set through a sticky battery
 * broadcast and the shadowed ActivityManager. startWithRunningApps installs the apps, gives each a
 * running service and a private dirty size through BoostHost's shadow, binds a live CoreService
 * and opens the screen. freeMemory, called again mid-test, raises the free share the way cleaning
 * would. The fixed screen size lets the lists lay out their rows.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.BatterySaverAdapter;
import com.obralix.cleaner.fragment.FragmentBatterySaverSuccess;
import com.obralix.cleaner.fragment.FragmentCoolerSuccess;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.service.CoreService;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.MemoryUtils;

import io.paperdb.Paper;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** CPU cooler and battery saver, and DeviceUtils' temperature and battery-time rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.ShadowMemoryActivityManager.class, qualifiers = "w360dp-h640dp")
public class CoolerBatteryTest {

    /**
     * Robolectric's application; its ActivityManager is shadowed so per-process memory comes from
     * BoostHost's private dirty table.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void deviceState() throws Exception {
        // Runs before the device state below is set, so that state is what each test starts with.
        FreshProcess.reset();
        // 50 % charged at 35 °C, a quarter of the memory free: 35 + 0.75 * 25 = 53 °C and
        // 1000 mAh (the host's power profile) * 0.5 * 0.25 * 3.83 = 478 minutes.
        battery(350);
        freeMemory(0.25);
    }

    /**
     * Sent sticky, so code that reads the current battery state through ACTION_BATTERY_CHANGED
     * gets this intent; each call replaces the last. Level 50 of scale 100 gives the 0.5 charge,
     * and the temperature is in tenths of a degree.
     */
    private void battery(int tenthsCelsius) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /** The app takes the total from /proc/meminfo and the free part from ActivityManager. */
    private void freeMemory(double share) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Free memory as a share of the total, truncated to whole bytes; a 0.25 share enters the
        // battery estimate as is and the temperature as 0.75 used.
        info.availMem = (long) (MemoryUtils.getTotalMemory(app) * share);
        shadowOf(am).setMemoryInfo(info);
    }

    /**
     * Package, label and private dirty memory in KB: 40 MB and 20 MB.
     */
    private static final String[][] TWO_APPS = {{"com.example.game", "Game", "40960"}, {"com.example.chat", "Chat", "20480"}};

    /**
     * Every list passed in must contain Chat: the method waits for its row and fails after eight
     * seconds otherwise.
     */
    private Activity startWithRunningApps(Class<? extends Activity> screen, String[][] apps) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (int i = 0; i < apps.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = apps[i][0];
            info.applicationInfo.nonLocalizedLabel = apps[i][1];
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.service = new ComponentName(apps[i][0], apps[i][0] + ".Sync");
            service.pid = 301 + i;
            service.uid = 10301 + i;
            services.add(service);
            BoostHost.ShadowMemoryActivityManager.privateDirtyKb.put(service.pid, Integer.parseInt(apps[i][2]));
        }
        shadowOf(am).setServices(services);
        // A created CoreService whose binder is handed out for any bind to its component, so the
        // screen talks to a real service on the host.
        CoreService core = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), core.onBind(null));
        // As the main screen's tile starts it.
        Intent intent = new Intent(app, screen).putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Rows appear only after queued work runs, so poll for Chat's row before reading the
        // count.
        waitFor(() -> row(activity, "Chat") != null);
        // The found label counts every app given here, e.g. "5 running apps" for the cooler test.
        assertEquals(apps.length + " running apps", text(activity, R.id.tv_xx_app_found));
        return activity;
    }

    private static void waitFor(BooleanSupplier done) {
        // Advances the main looper's fake clock 50 ms a round, so delayed posts and animations
        // run, for at most eight seconds of real time; then the condition must hold.
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, String name) {
        ArrayList<View> views = new ArrayList<>();
        // Collects views whose text contains the name; only the one with the tv_name_app id
        // counts, and its grandparent is taken as the list row.
        activity.getWindow().getDecorView().findViewsWithText(views, name, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.getId() == R.id.tv_name_app) return (View) view.getParent().getParent();
        }
        return null;
    }

    private static Fragment shown(Activity activity) {
        // Whatever fragment fills the screen's fragment container right now; the tests wait for a
        // success fragment to appear here.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void coolerShowsTemperatureCoolsTheAppsAndShowsTheDrop() {
        // Five apps, already in falling memory order: 40, 20, 10, 8 and 4 MB.
        String[][] apps = {TWO_APPS[0], TWO_APPS[1], {"com.example.mail", "Mail", "10240"},
                {"com.example.news", "News", "8192"}, {"com.example.notes", "Notes", "4096"}};
        Activity activity = startWithRunningApps(CpuCoolerActivity.class, apps);
        // 53 °C from the device state set before each test.
        assertEquals("53", text(activity, R.id.textCounter));
        assertEquals("C", text(activity, R.id.tv_temp_c_f));

        // Each of the five stopped apps in turn, largest first, with its icon, before the result.
        List<String> killing = new ArrayList<>();
        // Read at each change of the killing label, to check the icon is in place by the time each
        // name shows.
        ImageView icon = activity.findViewById(R.id.img_killing_app_icon);
        ((TextView) activity.findViewById(R.id.tv_killing_app)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // Records every text the killing label takes, marked when the icon view holds a
                // drawable at that moment.
                killing.add(s + (icon.getDrawable() != null ? " with icon" : ""));
            }
        });
        // The click starts the cleaning; the new free share is set afterwards, so the temperature
        // read at the end differs from the 53 read at the start.
        activity.findViewById(R.id.clear_button).performClick();
        // The host frees memory: 35 + 0.55 * 25 = 48 °C.
        freeMemory(0.45);

        waitFor(() -> shown(activity) instanceof FragmentCoolerSuccess);
        assertEquals(List.of("Cooling\nGame with icon", "Cooling\nChat with icon", "Cooling\nMail with icon",
                "Cooling\nNews with icon", "Cooling\nNotes with icon"), killing);
        // Two more seconds of fake time let the result screen's delayed text updates reach their
        // last values before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("48", text(activity, R.id.textCounter));
        // The drop is 53 - 48 = 5, in the same unit as the temperature.
        assertEquals("5", text(activity, R.id.tv_dropped));
        assertEquals("C", text(activity, R.id.tv_dropped_c_f));
    }

    @Test
    public void batterySaverShowsTheTimeSavesAndShowsTheExtendedTime() {
        // 478 minutes is 7 × 60 + 58, shown as hours and minutes in separate views.
        Activity activity = startWithRunningApps(BatterySaverActivity.class, TWO_APPS);
        assertEquals("7 h 58 m", text(activity, R.id.counter_view_hours) + " " + text(activity, R.id.tv_h)
                + " " + text(activity, R.id.counter_view_minutes) + " " + text(activity, R.id.tv_m));
        // Bars from 10 to 80 against the largest app.
        assertEquals(80, ((ProgressBar) row(activity, "Game").findViewById(R.id.pg_battery_used)).getProgress());
        // Chat uses half of Game's 40 MB, so its bar sits halfway between 10 and 80, at 45.
        assertEquals(45, ((ProgressBar) row(activity, "Chat").findViewById(R.id.pg_battery_used)).getProgress());

        activity.findViewById(R.id.clear_button).performClick();
        // Waits until the first and largest app is being processed before the host frees memory.
        waitFor(() -> text(activity, R.id.tv_killing_app).equals("Hibernating\nGame"));
        // The host frees memory: 861 minutes, 30 % of the 383-minute gain is 114 = 1 h 54 m.
        freeMemory(0.45);

        waitFor(() -> shown(activity) instanceof FragmentBatterySaverSuccess);
        // Three seconds of fake time so the extended-time counters finish before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1 h 54 m", text(activity, R.id.counter_view_hours) + " " + text(activity, R.id.tv_h)
                + " " + text(activity, R.id.counter_view_minutes) + " " + text(activity, R.id.tv_m));
    }

    @Test
    public void cpuTemperatureOnlyHoldsOrDropsWithinAMinute() throws Exception {
        battery(450);
        // 45 + 0.75 × 25 = 63.75, shown as 63: the fraction is dropped.
        assertEquals(63, DeviceUtils.getCpuTemp(app));
        // 150 °C is no plausible reading: 30 °C is taken instead.
        battery(1500);
        // 30 + 18.75 = 48.75 gives 48, lower than 63, so it is taken.
        assertEquals(48, DeviceUtils.getCpuTemp(app));
        battery(400);
        // 40 °C would give 58, above the 48 reached within the last minute, so 48 is held.
        assertEquals(48, DeviceUtils.getCpuTemp(app));

        // Fahrenheit as the settings store it; the margin is taken from the held Celsius value:
        // 48 °C = 118 °F, then 30 + 0.55 * 25 = 43 °C = 109 °F.
        Paper.book().write("temp", "active");
        battery(300);
        freeMemory(0.45);
        // The margin is the stored 118 °F less the new 109 °F.
        assertEquals(9, DeviceUtils.getCpuTempMargin(app));
        // The lower reading replaces the stored Celsius value.
        assertEquals(43, (int) Paper.book().read("KEY_CPU_CURRENT_TEMP_C"));

        // A minute later a higher reading counts again: 40 + 0.55 * 25 = 53 °C = 127 °F.
        Field last = DeviceUtils.class.getDeclaredField("lastCpuTempTime");
        last.setAccessible(true);
        // Moves the time of the last reading back by 61 seconds, past the one-minute hold.
        last.setLong(null, last.getLong(null) - 61000);
        battery(400);
        assertEquals(127, DeviceUtils.getCpuTemp(app));
    }

    @Test
    public void batteryTimeIsExtendedBy30PercentOfTheGainAndHeldForAMinute() {
        // The product is 478.75, shown in whole minutes.
        assertEquals(478, DeviceUtils.getBatteryRemainingTime(app));
        freeMemory(0.45);
        // The fraction of 114.9 is dropped, as with 478.75 and 861.75.
        assertEquals(114, DeviceUtils.getBatteryExtendedTime(app));
        // Within a minute of saving, the saved 478 + 114 is shown instead of the new 861.
        assertEquals(592, DeviceUtils.getBatteryRemainingTime(app));

        // A saving time 61 seconds back ends the hold, so the fresh estimate shows.
        Paper.book().write("KEY_LAST_TIME_SAVING_BATTERY", System.currentTimeMillis() - 61000);
        assertEquals(861, DeviceUtils.getBatteryRemainingTime(app));
        // No gain over the new baseline, nothing extended.
        freeMemory(0.25);
        // The 478-minute estimate is below the 861 baseline, and the result is 0, not negative.
        assertEquals(0, DeviceUtils.getBatteryExtendedTime(app));
    }

    @Test
    public void aClosedCoolerScreenNoLongerTakesBackEvents() {
        // The screen gets a live CoreService to bind to, as in the screen tests above.
        CoreService core = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), core.onBind(null));
        Robolectric.buildActivity(CpuCoolerActivity.class).setup().pause().stop().destroy();
        EventBus.getDefault().post("back_screen");
        // A destroyed screen must start nothing when the back event arrives.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void batterySaverBarsScaleAgainstTheLargestAppFromTheFirstShow() {
        List<AppProcessInfo> apps = new ArrayList<>();
        for (long kb : new long[] {20480, 40960}) {
            // Smaller app first, so the adapter's largest-first order is visible; memory is kb ×
            // 1024.
            AppProcessInfo info = new AppProcessInfo("com.example.app" + kb, 0, 0);
            info.appName = "App " + kb;
            info.memory = kb * 1024;
            apps.add(info);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new BatterySaverAdapter(activity, apps));
        // An exact 360 × 640 measure and layout make the RecyclerView create and bind its rows,
        // which the checks read from its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);

        // Largest first, with bars from 10 to 80 against it.
        assertEquals("App 40960", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name_app)).getText().toString());
        // Scaled against the largest app on the very first binding: 40 MB gives 80, half of it 45.
        assertEquals(80, ((ProgressBar) list.getChildAt(0).findViewById(R.id.pg_battery_used)).getProgress());
        assertEquals(45, ((ProgressBar) list.getChildAt(1).findViewById(R.id.pg_battery_used)).getProgress());
    }

    @Test
    public void onAFreshInstallNoDropAndNoExtendedTimeIsShown() {
        // Nothing stored yet: no earlier temperature, no earlier battery time.
        assertEquals(0, DeviceUtils.getCpuTempMargin(app));
        assertEquals(0, DeviceUtils.getBatteryExtendedTime(app));
    }
}
