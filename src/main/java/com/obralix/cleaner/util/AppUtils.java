/*
 * A set of static helpers. They read installed apps and app names from PackageManager, check the
 * usage-stats app op, and format numbers, durations and dates. They also show and hide the soft
 * keyboard and toggle the torch. Other helpers add launcher shortcuts, start or stop services and
 * decide whether to show ads. The flashlight methods share the static camera and torchOn state.
 * turnOnFlashlight opens the camera, and turnOffFlashlight releases that same instance, so an off
 * call belongs after an on call. getInstalledApps keeps its result in cachedApps for the process
 * lifetime.
 */
package com.obralix.cleaner.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.App;
import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.service.lockscreen.LockScreenService;
import com.obralix.cleaner.service.lockscreen.ScreenOnOffListenerService;
import com.obralix.cleaner.ads.AdsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.paperdb.Paper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;

public class AppUtils {
    /**
     * Shared torch state. It is set true only after the torch is lit, and cleared by
     * turnOffFlashlight. scheduleFlashlightToggle reads it to pick the direction.
     */
    public static boolean torchOn = false;
    /**
     * Always shows one decimal place, for example 2.46 becomes "2.5".
     */
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    /**
     * No decimals, for example 7.6 becomes "8".
     */
    public static DecimalFormat integerFormat = new DecimalFormat("0");
    /**
     * Filled once by getInstalledApps. An empty list counts as not cached, so it is rebuilt on the
     * next call.
     */
    private static ArrayList<AppInfo> cachedApps;
    /**
     * Holds the camera from the latest turnOnFlashlight, which turnOffFlashlight releases.
     */
    private static Camera camera;

    /**
     * Falls back to process.name when the package can't be found.
     */
    public static String getAppName(Context context, AndroidAppProcess process) {
        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = process.getPackageInfo(context, 0);
            appName = AppLabelCache.getAppLabel(packageManager, packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            appName = process.name;
        }
        return appName;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // A zero mode is AppOpsManager.MODE_ALLOWED. Below KITKAT mode stays 0, so the
                // method reports true there.
                mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        info.uid, info.packageName);
            }
            return (mode == 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * diff is read as minutes: 135 gives 2 and 15, so "2h15min". Negative input keeps both signs,
     * so −75 gives "-1h-15min".
     */
    public static String formatDuration(int diff) {
        int hours = diff / 60;
        int minutes = diff % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hours).append("h").append(minutes).append("min");
        return sb.toString();
    }

    public static void sortByMemory(List<AppProcessInfo> listAppModel) {
        Collections.sort(listAppModel, new Comparator<AppProcessInfo>() {
            @Override
            public int compare(AppProcessInfo lhs, AppProcessInfo rhs) {
                // Memory is cast to int before comparing, and rhs is weighed against lhs, so the
                // list ends up in descending order. For example 300, 100, 200 becomes 300, 200,
                // 100.
                int rhsMemory = (int) rhs.memory;
                int lhsMemory = (int) lhs.memory;
                if (rhsMemory > lhsMemory) {
                    return 1;
                } else if (rhsMemory < lhsMemory) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    public static int celsiusToFahrenheit(int celsius) {
        // Rounds to the nearest whole degree: 37 gives 98.6, which rounds to 99.
        return (int) Math.round((celsius * 1.8) + 32.0);
    }

    /**
     * Builds the list once and keeps it in cachedApps. Both paths return a copy, so callers may
     * change what they get.
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context) {

        LogUtils.logAll("Utils getInstalledApps");

        // The cache is returned as a copy, so callers can't change it.
        if (CollectionUtils.isNotEmpty(cachedApps)) {
            return new ArrayList<>(cachedApps);
        }

        // A null context gives an empty list, and nothing is cached.
        if (context == null) {
            LogUtils.logAll("Utils getInstalledApps", "context is null");
            return new ArrayList<>();
        }

        // Keyed by package name, so a repeated package keeps only its last entry. The list built
        // from values() has no set order.
        HashMap<String, AppInfo> appsMap = new HashMap<>();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // The result is not used; system apps stay in the list.
            isSystemApp(packageInfo);
            if (packageInfo.packageName.equals("com.obralix.ccleanerpro.mobilecleanerbooster")) {
                continue;
            }
            if (packageInfo.packageName.equals("android")) {
                continue;
            }
            // A package without a version name is left out of the list.
            if (packageInfo.versionName == null) {
                continue;
            }

            AppInfo appInfo = new AppInfo();
            appInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
            appInfo.setPackageName(packageInfo.packageName);
            appInfo.setVersionName(packageInfo.versionName);
            appInfo.setVersionCode(packageInfo.versionCode);
            appsMap.put(appInfo.getPackageName(), appInfo);
        }

        cachedApps = new ArrayList<>(appsMap.values());

        return new ArrayList<>(cachedApps);
    }

    private static boolean isSystemApp(PackageInfo packageInfo) {
        return ((packageInfo.applicationInfo.flags &
                ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard first needs the view's window token, so this must run while the view
        // is attached.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // setFocusable(false) drops the current focus. setFocusableInTouchMode(true) then makes
        // the view focusable again, so a later touch can give it focus back.
        v.setFocusable(false);
        v.setFocusableInTouchMode(true);
    }

    public static void toggleKeyboard(final Context context, final View v, boolean isShow) {
        if (isShow) {
            showKeyboard(context, v);
        } else {
            hideKeyboard(context, v);
        }
    }

    public static void showKeyboard(Context context, final View v) {
        // The keyboard is asked for only when the view actually took focus. SHOW_IMPLICIT makes it
        // a soft request, not a forced one.
        if (v.requestFocus()) {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isEmpty(String text) {
        // Only null and the empty string count. A string of spaces is not empty.
        return text == null || text.equals("");
    }

    public static String formatDate(long date) {
        // Zero means no date and gives "". Any other value is read as epoch milliseconds in the
        // default time zone, for example "2020-01-31" in shape.
        if (date == 0) {
            return "";
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String removeAccents(String text) {
        String result = text;
        if (!isEmpty(text)) {
            // NFD splits letters such as é into a base letter and a combining mark. The pattern
            // then removes the marks, so "Café" becomes "Cafe". Null and "" come back unchanged.
            result = Normalizer.normalize(text, Normalizer.Form.NFD);
            Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
            result = pattern.matcher(result).replaceAll("");
        }

        return result;
    }

    public static boolean isEqual(String a, String b) {
        // A null first argument always gives false, even when b is also null.
        return a != null && a.equals(b);
    }

    public static void stopLockScreenService() {
        // Uses the App instance, not a caller's context, so it can be called from anywhere.
        Intent intent = new Intent(App.getInstance(), LockScreenService.class);
        App.getInstance().stopService(intent);
    }

    // Toggles the torch after a short delay on the main thread.
    public static void scheduleFlashlightToggle() {
        // Taps less than 500 ms after the last accepted tap are dropped.
        if (ClickDebouncer.isRapidClick())
            return;

        Observable
                .just(1)
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // torchOn is read when the delay ends, not when the tap happens.
                        if (!torchOn) {
                            turnOnFlashlight();
                        } else {
                            turnOffFlashlight();
                        }
                    }
                });
    }

    /**
     * Opens the camera on each call and keeps it for turnOffFlashlight to release; if lighting it
     * fails, it is released at once. Without a back-facing camera Camera.open returns null, which
     * ends in the catch with torchOn unchanged.
     */
    public static void turnOnFlashlight() {

        try {
            camera = Camera.open();
            Camera.Parameters p = camera.getParameters();
            if (!torchOn) {
                if (camera != null && p != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                    torchOn = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A camera opened but not lit is released, so the next toggle can open it again.
            if (camera != null && !torchOn)
                camera.release();
        }
    }

    public static void turnOffFlashlight() {
        try {
            // torchOn is cleared before release, so the state reads as off even if release throws.
            torchOn = false;
            camera.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void addBoostShortcut(Context context) {
        // Asks the launcher to pin a shortcut through the legacy INSTALL_SHORTCUT broadcast.
        // "duplicate" set to false asks it not to add a second copy.
        Intent installer = new Intent();
        installer.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        installer.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                context.getString(R.string.shortcut_boost));
        installer.putExtra("duplicate", false);
        installer.putExtra(Intent.EXTRA_SHORTCUT_ICON,
                BitmapFactory.decodeResource(context.getResources(),
                        com.obralix.ccleanerpro.vpnmoba.R.drawable.ic_boost_shortcut));

        Intent shortcutIntent = new Intent();
        // The shortcut fires this custom action in the DEFAULT category. Whatever component
        // declares that action handles the tap.
        shortcutIntent.setAction("com.toh.boostshortcut");
        shortcutIntent.addCategory("android.intent.category.DEFAULT");

        installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(installer);
    }


    public static void addCleanShortcut(Context context) {
        Intent installer = new Intent();
        installer.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        installer.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                context.getString(R.string.shortcut_clean));
        installer.putExtra("duplicate", false);
        installer.putExtra(Intent.EXTRA_SHORTCUT_ICON,
                BitmapFactory.decodeResource(context.getResources(),
                        com.obralix.ccleanerpro.vpnmoba.R.drawable.ic_cleaner_shortcut));

        Intent shortcutIntent = new Intent();
        // Same structure as addBoostShortcut, with its own action, label and icon.
        shortcutIntent.setAction("com.toh.cleanshortcut");
        shortcutIntent.addCategory("android.intent.category.DEFAULT");

        installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(installer);
    }



    public static void startScreenListener(Context context) {

        Intent service = new Intent(context, ScreenOnOffListenerService.class);
        // This service listens for the screen turning on and off. stopScreenListener stops it with
        // an equal intent.
        context.startService(service);
    }

    public static void stopScreenListener(Context context) {
        Intent service = new Intent(context, ScreenOnOffListenerService.class);
        context.stopService(service);
    }

    public static boolean shouldShowAds() {
        if (AdsUtils.isProVersion()) {
            return false;
        }
        boolean refusedRemoveAds = Paper.book().read("KEY_USER_REFUSED_TO_REMOVED_ADS", false);

        if (refusedRemoveAds) {
            return false;
        }

        // Counts that are multiples of three return true, for example 3, 6 and 9, and so does 0.
        // Counts of 1, 2, 4 and 5 return false.
        int appOpenCount = Paper.book().read("KEY_OPEN_APP_COUNT");

        if (appOpenCount % 3 == 0) {
            return true;
        }
        return false;
    }


    public static void openMarketPage(Context context) {
        try {
            // Failures are printed, not thrown, for example when no app handles the market scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obralix.cleaner.pro")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
