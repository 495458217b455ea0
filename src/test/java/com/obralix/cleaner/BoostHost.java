package com.obralix.cleaner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.widget.TextView;

import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.service.CoreService;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's side for the boost tests: running apps, their memory, the bound CoreService. */
class BoostHost {

    /** Per-process private dirty memory, which Robolectric's ActivityManager does not report. */
    @Implements(ActivityManager.class)
    public static class ShadowMemoryActivityManager extends ShadowActivityManager {
        static final Map<Integer, Integer> privateDirtyKb = new HashMap<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPrivateDirty = privateDirtyKb.getOrDefault(pids[i], 0);
            }
            return infos;
        }
    }

    final Application app;
    final ActivityManager am;
    private final List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();

    /** 1 GB of RAM available. */
    BoostHost(Application app) {
        this.app = app;
        am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memory);
    }

    /** An installed app whose service runs in process pid and uses mb MB. */
    BoostHost run(String pkg, String label, int pid, int mb) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(pkg, pkg + ".Sync");
        service.pid = pid;
        services.add(service);
        shadowOf(am).setServices(services);
        ShadowMemoryActivityManager.privateDirtyKb.put(pid, mb * 1024);
        return this;
    }

    /**
     * A fresh CoreService for the next bindService, as BIND_AUTO_CREATE brings it up. onCreate runs
     * without idling the main looper, so its results queue up behind the connection, as on a device.
     */
    CoreService coreService() {
        CoreService service = Robolectric.buildService(CoreService.class).get();
        service.onCreate();
        ComponentName name = new ComponentName(app, CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(null));
        return service;
    }

    /** Stores the ignore list (package, label, ...) as the ignore-list screen does. */
    static void ignore(String... packagesAndLabels) {
        ArrayList<AppInfo> list = new ArrayList<>();
        for (int i = 0; i < packagesAndLabels.length; i += 2) {
            AppInfo info = new AppInfo();
            info.setPackageName(packagesAndLabels[i]);
            info.setAppName(packagesAndLabels[i + 1]);
            list.add(info);
        }
        Paper.book().write("list_ignore", list);
    }

    /** Runs the main looper (Lottie's frames included) until work on other threads is done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
