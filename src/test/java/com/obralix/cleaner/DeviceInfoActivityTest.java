/*
 * Opens the device info screen under Robolectric with every figure it shows pinned on the host:
 * build strings, device id, free RAM, storage, battery, and GPU strings already in Paper storage.
 * It then reads each item's value text and compares it with what those inputs give.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.obralix.ccleanerpro.vpnmoba.R;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void showsTheDeviceFigures() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 7");
        ShadowBuild.setVersionRelease("15");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536 MB free, shown as 1.5 GB.
        memory.availMem = 1536L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 4 KB blocks: 8 GB in all, 3 GB available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2 * 1024 * 1024, 800 * 1024, 768 * 1024);
        // Sticky, so the screen can read the current battery state; level 80 of scale 100 and 357
        // tenths of a degree.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 357));
        // The GPU strings as an earlier run stored them (the host has no GL).
        Paper.book().write("KEY_GPU_VENDOR", "ARM");
        Paper.book().write("KEY_GPU_VERSION", "OpenGL ES 3.2");
        Paper.book().write("KEY_GPU_RENDERER", "Mali-G78");

        // visible() attaches the window, and the idle below runs work the screen posted to the
        // main looper before values are read.
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(app, DeviceInfoActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Acme", value(activity, R.id.item_branch));
        assertEquals("Phone 7", value(activity, R.id.item_model));
        assertEquals("15", value(activity, R.id.item_android));
        // The mdpi qualifier makes a dp one pixel, so the 360 × 640 dp screen reports 360x640.
        assertEquals("360x640", value(activity, R.id.item_resolution));
        // Robolectric's cameras offer up to 640x480: 0.3 MP, rounded up.
        assertEquals("1.0 Mega Pixels/1.0 Mega Pixels", value(activity, R.id.item_camera));
        assertEquals("356938035643809", value(activity, R.id.item_imei));
        // The total comes from the host's /proc/meminfo, so only its form is checked; the free
        // part is the 1.5 GB set above.
        assertTrue(value(activity, R.id.item_ram).matches("Total: [0-9.]+ [MG]B\nFree: 1.5 GB"));
        // Free is the 768 Ki available blocks, 3.0 GB, not the 800 Ki free ones.
        assertEquals("Total: 8.0 GB\nFree: 3.0 GB", value(activity, R.id.item_internal_storage));
        // The stored vendor, version and renderer strings show in the oem, version and clock speed
        // items as they are.
        assertEquals("ARM", value(activity, R.id.item_oem));
        assertEquals("OpenGL ES 3.2", value(activity, R.id.item_version));
        assertEquals("Mali-G78", value(activity, R.id.item_clock_speed));
        assertEquals("80%", value(activity, R.id.item_level));
        // 357 tenths is 35.7 °C, shown as 35, and 95 °F is 35 × 9/5 + 32, from the whole degrees
        // rather than 35.7.
        assertEquals("35°C / 95°F", value(activity, R.id.item_temperature));
    }

    /**
     * Each item row holds its figure in a tv_value text view.
     */
    private static String value(DeviceInfoActivity a, int item) {
        return ((TextView) a.findViewById(item).findViewById(R.id.tv_value)).getText().toString();
    }
}
