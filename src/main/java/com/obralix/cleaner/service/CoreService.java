/*
 * Keeps a list of running app processes and can kill them to free memory, reporting each stage to
 * a single CleanListener. On creation an AppSortTask is started with this service as its result
 * listener. Its onResult feeds LoadProcessesTask, which turns each process into an AppProcessInfo
 * held in the shared processes field. When loading ends, a pending clean request runs
 * ReleaseMemoryTask. Otherwise ScanProcessesTask filters, de-duplicates and sorts the list and
 * hands a copy to the listener. Clients reach the instance through LocalBinder and set a listener
 * to receive events.
 */
package com.obralix.cleaner.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.App;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.AppSortTask;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppProcessInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class CoreService extends Service implements AppSortTask.SortResultListener {
    Context appContext;
    private CleanListener listener;
    private boolean scanning = false;
    /**
     * Set by requestCleanAndExit and cleared only when a finished clean reaches a listener. It
     * decides whether a finished load starts a clean or a scan.
     */
    private boolean cleanPending = false;
    ActivityManager activityManager = null;
    /**
     * Holds the result of the last builder call. Each of the three builders replaces it, and
     * ReleaseMemoryTask kills whatever list it holds when that task runs.
     */
    List<AppProcessInfo> processes = null;
    PackageManager packageManager = null;
    private List<AndroidAppProcess> runningApps = new ArrayList<>();
    private List<AppProcessInfo> scannedProcesses = new ArrayList<>();
    /**
     * Turns true when the first scan finishes. notifyProcessesLoaded sends nothing before then.
     */
    private boolean dataReady = false;
    private LocalBinder binder = new LocalBinder();

    @Override
    public void onResult(List<AndroidAppProcess> models) {
        // Clearing first makes a repeated result replace the earlier list instead of
        // appending to it.
        runningApps.clear();
        runningApps.addAll(models);
        Log.i("CleanerService", "onComplete: Success");
        // Loading runs on the thread pool so the package and memory queries in buildProcessInfo
        // stay off the calling thread.
        LoadProcessesTask task = new LoadProcessesTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Log.i("CleanerService", "onComplete: AAAAAAAAAAA");
    }

    /**
     * onBind hands this out. A client in the same process casts the IBinder to it and calls
     * getService to reach the instance directly.
     */
    public class LocalBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    /**
     * After this call, later task results are not delivered. Tasks already running still finish.
     */
    public void clearCallback() {
        Log.i("TAG", "clearCallback: ");
        this.listener = null;
    }

    public interface CleanListener {
        void onScanStarted(Context context);

        void onScanProgress(Context context, int progress, int max);

        void onProcessesListed(Context context, List<AppProcessInfo> models);

        void onCleanStarted(Context context);

        void onCleanFinished(Context context, long releasedMemory);
    }

    /**
     * Lets a client that attaches after a scan get the last result at once. A fresh ArrayList is
     * passed, so changes the listener makes to it do not reach scannedProcesses.
     */
    public void notifyProcessesLoaded() {
        if (dataReady && listener != null) {
            listener.onProcessesListed(CoreService.this, new ArrayList<>(scannedProcesses));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logAll("CoreService onBind");
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogUtils.logAll("CoreService onRebind");
    }

    @Override
    public void onCreate() {
        LogUtils.logAll("CoreService onCreate");
        appContext = getApplicationContext();
        try {
            // Starting this task begins the whole chain: its result comes back through onResult.
            final AppSortTask task = new AppSortTask(getApplicationContext(), this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logAll("CoreService onStartCommand", intent);
        if (intent != null) {
            String action = intent.getAction();
            // Only this action does anything. Its listener replaces any bound client's listener
            // and ignores every event but onCleanFinished, which stops the service 5000 ms later.
            // The clean runs when the processes have loaded, as for the boost shortcut.
            if (action != null && action.equals("com.obralix.cleaner.service.CLEAN_AND_EXIT")) {
                setListener(new CoreService.CleanListener() {
                    @Override
                    public void onScanStarted(Context context) {

                    }

                    @Override
                    public void onScanProgress(Context context, int progress, int max) {

                    }

                    @Override
                    public void onProcessesListed(Context context, List<AppProcessInfo> models) {

                    }

                    @Override
                    public void onCleanStarted(Context context) {

                    }

                    @Override
                    public void onCleanFinished(Context context, long releasedMemory) {
                        // The Handler binds to the main looper, because onCleanFinished is called
                        // from onPostExecute on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSelf();
                            }
                        }, 5000);
                    }
                });
                CoreService.this.requestCleanAndExit();
            }
        }
        // With START_NOT_STICKY, a service killed by the system is not recreated until it is
        // started again.
        return START_NOT_STICKY;
    }

    /**
     * Fills in the name, icon, system flag and memory for one process. The process name is first
     * looked up as a package name. If that lookup fails, the entry is marked as a system process
     * and labelled with its raw name.
     */
    private AppProcessInfo buildProcessInfo(String processName, int pid, int uid) {
        AppProcessInfo model = new AppProcessInfo(processName, pid, uid);
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(processName, 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                model.isSystem = true;
            } else {
                model.isSystem = false;
            }
            Drawable icon = appInfo.loadIcon(packageManager);
            String appName = appInfo.loadLabel(packageManager).toString();
            model.icon = icon;
            model.appName = appName;
        } catch (PackageManager.NameNotFoundException e){
            Drawable icon = null;
            // Sub-processes ("package:name") take the icon of their owning application
            if(processName.indexOf(":") != -1){
                String[] cs = processName.split(":");
                // cs[0] is matched against installed apps' processName, not their package name.
                // For example, "com.foo:sync" looks for an app whose process is "com.foo".
                ApplicationInfo appInfo = findApplicationInfoByProcess(cs[0]);
                if(appInfo != null) {
                    icon = appInfo.loadIcon(packageManager);
                } else icon = appContext.getResources().getDrawable(R.drawable.ic_boost_shortcut);
            }
            else icon = appContext.getResources().getDrawable(R.drawable.ic_boost_shortcut);
            model.isSystem = true;
            model.appName = processName;
            model.icon = icon;
        }

        // Only the single pid asked for is queried, hence index 0. getTotalPrivateDirty reports
        // kilobytes, so a value of 2048 becomes 2,097,152 bytes.
        Debug.MemoryInfo memoryInfo[] = activityManager.getProcessMemoryInfo(new int[]{pid});
        long memUsed = memoryInfo[0].getTotalPrivateDirty() * 1024;
        model.memory = memUsed;
        return model;
    }

    /**
     * Used from Android N on. Entries are built from each service's package name rather than its
     * process name, and entries with no private dirty memory are dropped. A package that runs
     * several services gives several entries, which the scan's map later merges.
     */
    private List<AppProcessInfo> getRunningServiceProcesses() {
        List<ActivityManager.RunningServiceInfo> tasks = activityManager.getRunningServices(Integer.MAX_VALUE);
        processes = new ArrayList<AppProcessInfo>();
        for (int i = 0; i < tasks.size(); i++) {
            ActivityManager.RunningServiceInfo task = tasks.get(i);
            LogUtils.logAll("MainActivity onCreate", task.process, task.pid, task.clientPackage);
            AppProcessInfo model = buildProcessInfo(task.service.getPackageName(), task.pid, task.uid);
            if (model.memory > 0) {
                processes.add(model);
            }
        }
        return processes;
    }

    /**
     * Builds one entry per item with no memory filter. LoadProcessesTask calls it on the list
     * copied in onResult.
     */
    private List<AppProcessInfo> getProcessesFromItems(List<AndroidAppProcess> items) {
        processes = new ArrayList<AppProcessInfo>();
        for (AndroidAppProcess item : items) {
            AppProcessInfo model = buildProcessInfo(item.getPackageName(), item.pid, item.uid);
            processes.add(model);
        }
        return processes;
    }

    /**
     * Used only below Lollipop. The scan reads its result back through the processes field, not
     * through the return value.
     */
    private List<AppProcessInfo> getRunningAppProcessList() {
        List<ActivityManager.RunningAppProcessInfo> tasks = activityManager.getRunningAppProcesses();
        processes = new ArrayList<AppProcessInfo>();
        for (ActivityManager.RunningAppProcessInfo task : tasks) {
            AppProcessInfo model = buildProcessInfo(task.processName, task.pid, task.uid);
            processes.add(model);
        }
        return processes;
    }

    /**
     * Runs on AsyncTask's default serial executor. Results reach the listener through
     * onScanFinished.
     */
    public void scanRunningProcess() {
        LogUtils.logAll("CoreService scanRunProcess");
        ScanProcessesTask scanTask = new ScanProcessesTask();
        scanTask.execute();
    }

    /**
     * Kills the given processes in order on an RxJava io thread and returns at once. Nothing is
     * emitted, so the caller gets no signal when the kills are done.
     */
    public void killProcesses(final List<AppProcessInfo> models) {
        Observable<Object> observable = Observable.create(emitter -> {
            for (int i = 0; i < models.size(); i++) {
                LogUtils.logAll("CoreService killBackgroundProcesses", i, models.get(i).appName);
                AppProcessInfo model = models.get(i);
                killProcess(model.processName, model.pid);
            }
        });

        observable.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Tries several steps in turn: it kills the pid, sends it SIGKILL, then stops the package by
     * name. A sub-process name such as "com.foo:remote" is first cut to "com.foo". Any exception
     * is caught and only printed, and it skips whatever steps follow the failing one.
     */
    public void killProcess(String packageName, int pid) {
        try {
            if(packageName.indexOf(":") != -1){
                String[] cs = packageName.split(":");
                packageName = cs[0];
            }
            Process.killProcess(pid);
            Process.sendSignal(pid, Process.SIGNAL_KILL);
            activityManager.killBackgroundProcesses(packageName);
            // forceStopPackage is a hidden API, reached through reflection
            Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            method.invoke(activityManager, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ScanProcessesTask extends AsyncTask<Void, Integer, List<AppProcessInfo>> {
        private int progress = 0;

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onScanStarted(CoreService.this);
            }
        }

        @Override
        protected List<AppProcessInfo> doInBackground(Void... params) {
            return scanProcesses(params);
        }

        @Override
        protected void onPostExecute(List<AppProcessInfo> models) {
            onScanFinished(models);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onScanProgress(values);
        }

        protected List<AppProcessInfo> scanProcesses(Void... params) {
            LogUtils.logAll("TaskScan doInBackground");
            ArrayList<AppProcessInfo> results = new ArrayList<>();
            // Below Lollipop the running-app list is rebuilt here, then read back through the
            // processes field on the next line.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                getRunningAppProcessList();
            }
            List<AppProcessInfo> processList = processes;
            // On Lollipop to Marshmallow the list built from the loaded items is used, from N on
            // the service list; below Lollipop the running-app list built above stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                processList = processes;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) processList = getRunningServiceProcesses();

            Map<String, AppProcessInfo> processListMap = new HashMap<>();

            if (CollectionUtils.isNotEmpty(processList)) {

                // This sorts in reverse natural order of AppProcessInfo. Later puts overwrite
                // earlier ones, so for a repeated process name the map keeps the entry that sorts
                // lowest in natural order.
                Collections.sort(processList, Collections.reverseOrder());

                for (int i = 0; i < processList.size(); i++) {
                    AppProcessInfo model = processList.get(i);
                    // Entries whose process name contains the brand constant are left out of the
                    // result.
                    if( !model.processName.contains(AppConstants.brandName) ) {
                        processListMap.put(model.processName, model);
                    }
                }
            }

            // HashMap values come out in no set order, which is why the final sort below is
            // needed.
            results = new ArrayList<>(processListMap.values());

            // A non-empty result refreshes the cache in App. An empty or null list falls back to
            // the last cached one, as happens when processes is still null because no load has
            // run.
            if (CollectionUtils.isNotEmpty(results)) {
                App.setProcessInfoList(results);
            } else {
                results = App.getProcessInfoList();
            }

            Collections.sort(results);

            return results;
        }

        /**
         * values[0] is the current progress and values[1] is its maximum.
         */
        protected void onScanProgress(Integer... values) {
            if (listener != null) {
                listener.onScanProgress(CoreService.this, values[0], values[1]);
            }
        }

        /**
         * Runs on the main thread. It sets dataReady before notifying, so notifyProcessesLoaded
         * also serves listeners that are set later.
         */
        protected void onScanFinished(List<AppProcessInfo> processes) {
            dataReady = true;
            scannedProcesses = processes;
            if (listener != null) {
                listener.onProcessesListed(CoreService.this, new ArrayList<>(scannedProcesses));
            }
            scanning = false;
        }
    }

    private class ReleaseMemoryTask extends AsyncTask<Void, Void, Long> {
        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onCleanStarted(CoreService.this);
            }
        }

        @Override
        protected Long doInBackground(Void... params) {
            return releaseMemory(params);
        }

        @Override
        protected void onPostExecute(Long diff) {
            notifyMemoryReleased(diff);
        }

        /**
         * Returns the freed memory as the change in availMem across the kills. For example,
         * 1,500,000,000 bytes before and 1,700,000,000 after gives 200,000,000. The value can be
         * negative if available memory shrank in the meantime.
         */
        protected Long releaseMemory(Void... params) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            long availableBeforeClean = mi.availMem;
            Log.i("CleanerService", "onComplete: BBBBBBBBBBBBBBBBBB");
            for (AppProcessInfo appProcessInfo : processes) {
                // The app's own package is skipped so the service does not kill its own process.
                if (!appProcessInfo.processName.equals(appContext.getPackageName())) {
                    killProcess(appProcessInfo.processName, appProcessInfo.pid);
                }
            }
            activityManager.getMemoryInfo(mi);
            return mi.availMem - availableBeforeClean;
        }

        /**
         * cleanPending is reset only when a listener receives the result. With no listener it
         * stays set, so the next finished load cleans again.
         */
        protected void notifyMemoryReleased(Long diff) {
            DeviceUtils.saveAvailableMemory();
            if (listener != null) {
                cleanPending = false;
                listener.onCleanFinished(CoreService.this, diff);
            }
        }

    }

    /**
     * Runs after onResult. It builds entries from runningApps into processes in the background,
     * then on the main thread starts either a clean or a scan.
     */
    private class LoadProcessesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return loadProcesses(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onDataLoaded(result);
        }

        protected Void loadProcesses(Void... params) {
            processes = new ArrayList<AppProcessInfo>();
            processes = getProcessesFromItems(runningApps);
            return null;
        }

        protected void onDataLoaded(Void result) {
            LogUtils.logAll("CoreService loadData onPostExecute");
            if (isCleanPending()) {
                ReleaseMemoryTask task = new ReleaseMemoryTask();
                task.execute();
            } else {
                ScanProcessesTask scanTask = new ScanProcessesTask();
                scanTask.execute();
            }
        }
    }

    public void requestCleanAndExit() {
        cleanPending = true;
    }


    /**
     * Setting a non-null listener fires onScanStarted at once, even if no scan is running. Passing
     * null just clears the listener.
     */
    public void setListener(CoreService.CleanListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.listener.onScanStarted(CoreService.this);
        }
    }

    /**
     * Searches all installed apps in turn, including uninstalled ones whose data was kept, for the
     * first whose processName equals the argument. A null argument or no match returns null.
     */
    public ApplicationInfo findApplicationInfoByProcess(String processName) {

        if (processName == null)
            return null;

        List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : apps) {
            if (processName.equals(app.processName))
                return app;
        }
        return null;
    }

    public boolean isCleanPending() {
        return cleanPending;
    }

    @Override
    public void onDestroy() {
        LogUtils.logAll("CoreService onDestroy");
        stopSelf();
        super.onDestroy();
    }
}
