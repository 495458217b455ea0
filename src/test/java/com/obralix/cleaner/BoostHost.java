package com.obralix.cleaner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;

import com.obralix.cleaner.service.CoreService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's side for the boost tests: running apps, their memory and the bound CoreService. */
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

    BoostHost(Application app) {
        this.app = app;
        am = (ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        shadowOf(am).setMemoryInfo(memory);
    }

    /** An installed app with a running service in process pid using mb MB. */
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
        service.uid = 10000 + pid;
        services.add(service);
        shadowOf(am).setServices(services);
        ShadowMemoryActivityManager.privateDirtyKb.put(pid, mb * 1024);
        return this;
    }

    /**
     * CoreService as BIND_AUTO_CREATE brings it up: created, then handed to bindService callers.
     * onCreate is called without idling the main looper, so its first results queue up behind the
     * connection as they do on a device.
     */
    CoreService coreService() {
        CoreService service = Robolectric.buildService(CoreService.class).get();
        service.onCreate();
        ComponentName name = new ComponentName(app, CoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(null));
        return service;
    }

    /** Runs the main looper, without moving its clock, until work on other threads is done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(Duration.ZERO, done);
    }

    /** Moves the main looper's clock by step at a time (animations) until done; a few seconds at most. */
    static void waitFor(Duration step, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
