/*
 * A client binds, gets the instance through LocalBinder, sets a listener, then calls startScan or
 * scanAndClean. A scan walks the installed apps on the io thread, sends progress, and on
 * completion moves its results into appCacheDirs, systemJunkSize and totalJunkSize before calling
 * onScanFinished. startClean reads those fields: it deletes the files of the items still checked
 * plus the thumbnail folder, then lowers the totals and saves the clean time. Without a finished
 * scan the map is empty and a clean only covers the thumbnail folder.
 */
package com.obralix.cleaner.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.obralix.cleaner.model.CacheListItem;
import com.obralix.cleaner.service.junk.JunkHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound service that finds and removes junk: the cache folder of each installed app on external
 * storage (Android/data/<package>/cache) and, as system junk, the thumbnail cache
 * (DCIM/.thumbnails). Scan and clean run on the io scheduler; the listener hears on the main
 * thread.
 */
public class CleanerService extends Service {

    private final LocalBinder binder = new LocalBinder();
    private CleanerListener listener;
    /**
     * Set to true when an operation starts and back to false on completion or error; cleaning is
     * also cleared by stopClean.
     */
    private boolean scanning = false;
    private boolean cleaning = false;
    /**
     * The items handed to onScanFinished, each with its cache folder. startClean reads their
     * checked flags, which the clean screen toggles on these same objects.
     */
    private Map<CacheListItem, File> appCacheDirs = new IdentityHashMap<>();
    /**
     * Written only in the scan and clean completion callbacks, so a scan or clean that fails or is
     * disposed leaves it as it was.
     */
    private long totalJunkSize = 0;
    private long systemJunkSize = 0;
    private Disposable scanDisposable;
    private Disposable cleanDisposable;

    public class LocalBinder extends Binder {
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    /**
     * onScanStarted runs on the thread that called startScan; the other callbacks run on the main
     * thread.
     */
    public interface CleanerListener {
        void onScanStarted(Context context);

        void onScanProgress(Context context, int progress, int max);

        void onScanFinished(Context context, List<CacheListItem> apps);

        default void onCleanStarted(Context context) {
        }

        default void onCleanCompleted(Context context, long cleanedSize) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(CleanerListener listener) {
        this.listener = listener;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    /**
     * App junk plus system junk, in bytes, as of the last scan.
     */
    public long getTotalJunkSize() {
        return totalJunkSize;
    }

    public long getSystemJunkSize() {
        return systemJunkSize;
    }

    public void startScan() {
        scan(false);
    }

    /**
     * Scans, then cleans everything found: the new items all start checked.
     */
    public void scanAndClean() {
        scan(true);
    }

    /**
     * Results go into local collections and reach the fields only in the completion callback, so
     * the previous results stay in place until a scan finishes.
     */
    private void scan(final boolean cleanAfterScan) {
        scanning = true;
        if (listener != null) {
            listener.onScanStarted(this);
        }
        final PackageManager packageManager = getPackageManager();
        final Map<CacheListItem, File> foundDirs = new IdentityHashMap<>();
        final List<CacheListItem> foundApps = new ArrayList<>();
        // A one-element array because the lambda may only capture effectively final locals; it is
        // written on the io thread and read on the main thread after onComplete.
        final long[] foundSystemSize = new long[1];

        // Each emitted pair is {progress, max}.
        scanDisposable = Observable.create((ObservableOnSubscribe<int[]>) emitter -> {
            List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
            // Stops early once the subscription is disposed; onComplete on a disposed emitter is
            // not delivered, so the fields stay unchanged.
            for (int i = 0; i < apps.size() && !emitter.isDisposed(); i++) {
                ApplicationInfo app = apps.get(i);
                File cacheDir = getAppCacheDir(app.packageName);
                List<File> files = new ArrayList<>();
                collectFiles(cacheDir, files);
                // An app whose cache folder is missing or holds only empty subfolders gets no
                // item, so the list holds only apps with at least one file.
                if (!files.isEmpty()) {
                    CacheListItem item = new CacheListItem(app.packageName,
                            app.loadLabel(packageManager).toString(),
                            app.loadIcon(packageManager), getSize(files));
                    foundApps.add(item);
                    foundDirs.put(item, cacheDir);
                }
                // Sent after every app, with or without junk: after the third of 120 apps the pair
                // is {3, 120}.
                emitter.onNext(new int[]{i + 1, apps.size()});
            }
            List<File> thumbnails = new ArrayList<>();
            collectFiles(getThumbnailDir(), thumbnails);
            foundSystemSize[0] = getSize(thumbnails);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    if (listener != null) {
                        listener.onScanProgress(CleanerService.this, progress[0], progress[1]);
                    }
                }, error -> scanning = false, () -> {
                    // Replacing the map means startClean only sees the items of this scan.
                    appCacheDirs = foundDirs;
                    systemJunkSize = foundSystemSize[0];
                    // For example, with 2000 bytes of thumbnails and apps of 500 and 1500 bytes
                    // the total is 4000.
                    totalJunkSize = systemJunkSize;
                    for (CacheListItem item : foundApps) {
                        totalJunkSize += item.getCacheSize();
                    }
                    scanning = false;
                    if (listener != null) {
                        listener.onScanFinished(CleanerService.this, foundApps);
                    }
                    // The listener has already received the items, so startClean reads their
                    // checked flags as they stand now.
                    if (cleanAfterScan) {
                        startClean();
                    }
                });
    }

    /**
     * Deletes the cache files of the scanned apps that are still checked, and the system junk.
     * onCleanCompleted gets the bytes of the files actually deleted.
     */
    public void startClean() {
        // Sets the flag before the listener hears onCleanStarted.
        cleaning = true;
        if (listener != null) {
            listener.onCleanStarted(this);
        }
        final List<CacheListItem> cleanedApps = new ArrayList<>();
        final List<File> dirs = new ArrayList<>();
        // The checked flags are read once, here on the calling thread; toggling an item after this
        // call does not change what is deleted.
        for (Map.Entry<CacheListItem, File> entry : appCacheDirs.entrySet()) {
            if (entry.getKey().checked) {
                cleanedApps.add(entry.getKey());
                dirs.add(entry.getValue());
            }
        }
        // The thumbnail folder is cleaned whatever is checked.
        dirs.add(getThumbnailDir());

        cleanDisposable = Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            long cleanedSize = 0;
            for (File dir : dirs) {
                List<File> files = new ArrayList<>();
                collectFiles(dir, files);
                for (File file : files) {
                    // Checked before each file; returning without onNext means the completion
                    // callback never runs, so the totals, the map and the last-clean time keep
                    // their values.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // Read before deleting, because a deleted file reports length 0.
                    long length = file.length();
                    // A file that fails to delete adds nothing, so cleanedSize can be less than
                    // the junk sizes.
                    if (file.delete()) {
                        cleanedSize += length;
                    }
                }
            }
            emitter.onNext(cleanedSize);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cleanedSize -> {
                    // What was cleaned is no longer junk.
                    for (CacheListItem item : cleanedApps) {
                        // Cleaned items leave the map, so another startClean without a new scan
                        // skips them, while unchecked items stay for a later clean.
                        appCacheDirs.remove(item);
                        // Subtracts the scan-time size, not the bytes deleted: from 4000, cleaning
                        // the 1500-byte app and the 2000 bytes of system junk leaves 500 for the
                        // unchecked app.
                        totalJunkSize -= item.getCacheSize();
                    }
                    totalJunkSize -= systemJunkSize;
                    systemJunkSize = 0;
                    cleaning = false;
                    // Saved only when a clean runs to its end.
                    JunkHelper.saveLastCleanTime(System.currentTimeMillis());
                    if (listener != null) {
                        listener.onCleanCompleted(CleanerService.this, cleanedSize);
                    }
                }, error -> cleaning = false);
    }

    /**
     * Stops a clean in progress; files already deleted stay deleted and no completion is
     * reported.
     */
    public void stopClean() {
        // Null until the first startClean.
        if (cleanDisposable != null) {
            cleanDisposable.dispose();
        }
        // Cleared here because disposal suppresses both callbacks that would clear it.
        cleaning = false;
    }

    private static File getAppCacheDir(String packageName) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    }

    private static File getThumbnailDir() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/.thumbnails");
    }

    /**
     * Adds every file under dir, at any depth, to files. A missing folder adds nothing.
     */
    private static void collectFiles(File dir, List<File> files) {
        // listFiles gives null for a missing folder or a plain file, and the recursion lists only
        // files, so a clean leaves the emptied folders in place.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /**
     * Sums the lengths as they are at the time of the call.
     */
    private static long getSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    @Override
    public void onDestroy() {
        // The scan is disposed here, and stopClean disposes the clean.
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        stopClean();
        super.onDestroy();
    }
}
