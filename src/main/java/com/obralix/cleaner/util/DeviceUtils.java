/*
 * Derives device figures for the cleaner screens: memory ratios, an estimated CPU temperature,
 * battery remaining, extended and charging times, screen size, device id, and a scan for large
 * files. The temperature and battery estimates scale the battery broadcast's readings and the
 * reflected battery capacity by the memory ratios. Results are stored in Paper under fixed keys.
 * Time stamps then decide whether a recent stored value replaces a fresh one within 30 or 60
 * seconds. getBatteryExtendedTime marks the saving time, so a getBatteryRemainingTime call within
 * the next minute can return the stored saved time.
 */
package com.obralix.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.support.annotation.WorkerThread;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.obralix.cleaner.App;
import com.obralix.cleaner.model.FileInfo;
import com.obralix.cleaner.widget.custom.listener.ValueListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;

public class DeviceUtils {
    /**
     * Time of the last smoothCpuTemp call in millis, and 0 until then. It lives only in memory, so
     * smoothing starts over in a new process.
     */
    private static long lastCpuTempTime = 0;
    /**
     * Set by saveAvailableMemory; getSavedAvailableMemory uses the stored value only within 30 s
     * of it.
     */
    private static long lastAvailableMemoryTime = 0;

    public static void saveAvailableMemory() {
        lastAvailableMemoryTime = System.currentTimeMillis();
        Paper.book().write("KEY_SAVED_AVAILABLE_MEMORY", MemoryUtils.getAvailableMemory(App.getInstance()));
    }

    public static long getSavedAvailableMemory() {
        // Example: saved at t and read at t+20 s returns the stored bytes; read at t+40 s, or
        // before any save in this process, it measures again.
        if (lastAvailableMemoryTime > 0 && (System.currentTimeMillis() - lastAvailableMemoryTime) < 30000) {
            return Paper.book().read("KEY_SAVED_AVAILABLE_MEMORY");
        }
        return MemoryUtils.getAvailableMemory(App.getInstance());
    }

    public static int getCpuTemp(Context context) {
        final Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The temperature extra is in tenths of a degree Celsius, so 315 becomes 31; if the extra
        // is missing, the default 20 gives 2.
        int batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 20) / 10;

        if (batteryTemp <= 0 || batteryTemp >= 100)
            batteryTemp = 30;

        // Adds up to 25 degrees in proportion to used memory: 31 with 60% used gives 31 + 15 = 46.
        int temp = (int) (batteryTemp + (getMemoryUsedRatio(context) * 25));

        temp = smoothCpuTemp(temp);

        // The mere presence of the "temp" key switches the output to Fahrenheit; smoothing has
        // already stored the Celsius value.
        if (Paper.book().exist("temp")) {
            temp = AppUtils.celsiusToFahrenheit(temp);
        }

        LogUtils.logAll("DeviceUtils getCPUTemp", temp);

        return temp;
    }

    /**
     * Within 60 s of the previous call, a rise is held at the stored value, so readings can fall
     * but not climb; for example, stored 40 and new 46 returns 40. Every call stores its result
     * and renews the timestamp, so calls less than a minute apart keep the value from rising.
     */
    private static int smoothCpuTemp(int temp) {
        // smooth result
        if (lastCpuTempTime > 0 && (System.currentTimeMillis() - lastCpuTempTime) < 60000 && Paper.book().exist("KEY_CPU_CURRENT_TEMP_C")) {
            int oldTemp = Paper.book().read("KEY_CPU_CURRENT_TEMP_C");
            if (oldTemp < temp) {
                temp = oldTemp;
            }
        }

        lastCpuTempTime = System.currentTimeMillis();
        Paper.book().write("KEY_CPU_CURRENT_TEMP_C", temp);

        return temp;
    }


    public static int getCpuTempMargin(Context context) {
        // Read before getCpuTemp overwrites the stored value. The difference is floored at 0, so
        // with no stored reading (0) the margin is 0.
        int previousCpuTemp = Paper.book().read("KEY_CPU_CURRENT_TEMP_C", 0);
        if (Paper.book().exist("temp")) {
            previousCpuTemp = AppUtils.celsiusToFahrenheit(previousCpuTemp);
        }
        // Example: stored 46 and now 40 gives 6.
        int cpuTemp = getCpuTemp(context);

        return Math.max((previousCpuTemp - cpuTemp), 0);
    }

    public static int getBatteryRemainingTime(Context context) {

        double batteryCapacity = getBatteryCapacity();

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        double level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        LogUtils.logAll("DeviceUtils onReceive", level, scale);

        // Capacity × charge fraction × free-memory ratio × 3.83, truncated: 3000 mAh at 50% with
        // 40% free gives 3000 × 0.5 × 0.4 × 3.83 = 2298. A failed capacity lookup makes it 0.
        int remainingTime = (int) (batteryCapacity * (level / scale) * getMemoryAvailableRatio(context) * 3.83);

        // Within a minute of markBatterySaving, a stored saved time replaces this estimate.
        remainingTime = standardizeRemainingTime(remainingTime);

        // Stored as the baseline that getBatteryExtendedTime compares against.
        Paper.book().write("KEY_BATTERY_REMAINING_TIME", remainingTime);

        LogUtils.logAll("DeviceUtils getBatteryRemainingTime", remainingTime);

        return remainingTime;
    }

    /**
     * Compares a fresh estimate, not standardized, against the stored baseline. 30% of any gain is
     * returned, and the baseline plus that gain is saved. For example old 200 and new 260 returns
     * 18 and saves 218. With no baseline stored there is no gain: 0.
     */
    public static int getBatteryExtendedTime(Context context) {
        // The Integer.MAX_VALUE default produces the no-baseline case, since no int estimate can
        // exceed it.
        int oldRemainingTime = Paper.book().read("KEY_BATTERY_REMAINING_TIME", Integer.MAX_VALUE);

        LogUtils.logAll("DeviceUtils getBatteryExtendedTime", "oldRemainingTime", oldRemainingTime);

        double batteryCapacity = getBatteryCapacity();

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        double level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        LogUtils.logAll("DeviceUtils onReceive", level, scale);

        int remainingTime = (int) (batteryCapacity * (level / scale) * getMemoryAvailableRatio(context) * 3.83);

        LogUtils.logAll("DeviceUtils getBatteryExtendedTime", "remainingTime", remainingTime);

        int timeExtend = 0;
        // Marked before the comparison, whether or not time was gained. standardizeRemainingTime
        // therefore reuses KEY_BATTERY_SAVED_TIME for the next minute even when this call wrote
        // nothing there.
        markBatterySaving();
        if (remainingTime > oldRemainingTime) {
            int gainedMinutes = Math.abs(remainingTime - oldRemainingTime);
            timeExtend = (int) (gainedMinutes * 0.3);
            // The baseline under KEY_BATTERY_REMAINING_TIME is left unchanged.
            Paper.book().write("KEY_BATTERY_SAVED_TIME", oldRemainingTime + timeExtend);
        }

        return timeExtend;
    }

    private static int standardizeRemainingTime(int remainingTime) {
        long time = getLastSavingTime();
        LogUtils.logAll("DeviceUtils standardizeRemainingTime", time, System.currentTimeMillis());

        // Example: marked 20 s ago with 218 stored returns 218 whatever the fresh estimate is;
        // once 60 s have passed, the estimate passes through.
        if (time > 0 && (System.currentTimeMillis() - time) < 60000 && Paper.book().exist("KEY_BATTERY_SAVED_TIME")) {
            int oldTime = Paper.book().read("KEY_BATTERY_SAVED_TIME");

            LogUtils.logAll("DeviceUtils standardizeRemainingTime", "old data", oldTime, remainingTime);
            remainingTime = oldTime;
        }

        return remainingTime;
    }

    public static int getTimeToFullCharge(Context context) {
        double batteryCapacity = getBatteryCapacity();

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        double level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        LogUtils.logAll("DeviceUtils onReceive", level, scale);

        // Uncharged fraction × used-memory ratio × 0.24: 3000 mAh at 50% charge with 60% used
        // gives 3000 × 0.5 × 0.6 × 0.24 = 216.
        return (int) (batteryCapacity * ((scale - level) / scale) * getMemoryUsedRatio(context) * 0.24);
    }

    public static double getMemoryUsedRatio(Context context) {
        return 1 - getMemoryAvailableRatio(context);
    }

    public static double getMemoryAvailableRatio(Context context) {
        // Both sizes are in bytes. If /proc/meminfo cannot be read, the total is 0 and the ratio
        // becomes infinite.
        return (double) MemoryUtils.getAvailableMemory(context) / MemoryUtils.getTotalMemory(context);
    }

    public static int getBatteryIntExtra(Activity ctx, String name) {

        // With a null receiver, registerReceiver returns the sticky battery broadcast, or null
        // when none exists, which gives 0 here.
        final Intent intent = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (intent != null) {
            return intent.getIntExtra(name, 0);
        } else {
            return 0;
        }
    }

    /**
     * Reads the battery capacity in mAh from the platform's PowerProfile class through reflection.
     * Each step catches every exception and prints its stack trace. If construction fails, the
     * method is invoked on null, which throws and leaves the result 0.
     */
    public static double getBatteryCapacity() {
        Object mPowerProfile = null;

        double mBatteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class)
                    .newInstance(App.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mBatteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");


            LogUtils.logAll("DeviceUtils getBatteryCapacity", mBatteryCapacity + " mah");
        } catch (Exception e) {

            e.printStackTrace();

        }

        return mBatteryCapacity;
    }

    public static String getScreenSize(Activity ctx) {
        Display display = ctx.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // For example "1080x1920".
        return width + "x" + height;
    }

    public static String getDeviceId() {
        final TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public static void loadLargeFiles(final ValueListener<List<FileInfo>> listener) {

        // queryLargeFiles runs inside the Callable; the result reaches listener.accept in the
        // Consumer callback.
        Observable.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() {
                return queryFiles();
            }

            private List<FileInfo> queryFiles() {
                return queryLargeFiles();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileInfo>>() {
                    @Override
                    public void accept(List<FileInfo> data) {
                        listener.accept(data);
                    }
                });
    }

    @WorkerThread
    public static List<FileInfo> queryLargeFiles() {
        LogUtils.logAll("DeviceUtils queryFileLarge");

        final long MB = 1024 * 1024;
        final List<FileInfo> files = new ArrayList<>();
        final File source = Environment.getExternalStorageDirectory();
        final Queue<File> queue = new LinkedList<>();
        final File[] sourceFiles = source.listFiles();
        if (sourceFiles != null) {
            queue.addAll(Arrays.asList(sourceFiles));
        }

        while (!queue.isEmpty()) {
            final File file = queue.remove();

            if (file.isDirectory()) {
                // listFiles() returns null for directories that cannot be read
                final File[] children = file.listFiles();
                if (children != null) {
                    queue.addAll(Arrays.asList(children));
                }
            } else if (file.length() > 30 * MB) {

                final String date = AppUtils.formatDate(file.lastModified());
                files.add(new FileInfo(file.getName(), date, file.length(), file));
            }
        }

        LogUtils.logAll("DeviceUtils queryFileLarge", "done");

        return files;
    }

    private static long getLastSavingTime() {
        // Returns 0 when nothing was ever marked, which standardizeRemainingTime treats as no
        // recent saving.
        return Paper.book().read("KEY_LAST_TIME_SAVING_BATTERY", 0L);
    }

    public static void markBatterySaving() {
        Paper.book().write("KEY_LAST_TIME_SAVING_BATTERY", System.currentTimeMillis());
    }

}
