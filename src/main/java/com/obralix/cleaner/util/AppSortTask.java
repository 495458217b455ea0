/*
 * Lists running app processes on a background thread, sorts them by app name ignoring case, and
 * hands the sorted list to a SortResultListener on the UI thread from onPostExecute. Names come
 * from AppUtils.getAppName with the application context, so the task keeps no reference to the
 * Context it was given.
 */
package com.obralix.cleaner.util;

import android.content.Context;
import android.os.AsyncTask;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppSortTask extends AsyncTask<Void, Void, List<AndroidAppProcess>> {
    private final Context appContext;
    private final SortResultListener resultListener;

    public AppSortTask(Context context, SortResultListener listener) {
        super();
        appContext = context.getApplicationContext();
        resultListener = listener;
    }

    @Override
    protected List<AndroidAppProcess> doInBackground(Void... params) {
        final List<AndroidAppProcess> apps = AndroidProcesses.getRunningAppProcesses();
        // The comparator looks up both names on every comparison, so each name is fetched many
        // times during one sort.
        Collections.sort(apps, new Comparator<AndroidAppProcess>() {
            @Override
            public int compare(AndroidAppProcess first, AndroidAppProcess second) {
                return compareLabels(first, second);
            }

            public int compareLabels(AndroidAppProcess first, AndroidAppProcess second) {
                return AppUtils.getAppName(appContext, first).compareToIgnoreCase(AppUtils.getAppName(appContext, second));
            }
        });
        return apps;
    }

    @Override
    protected void onPostExecute(List<AndroidAppProcess> list) {
        deliverResult(list);
    }

    /**
     * Protected so a subclass can change how results are delivered; by default it goes straight to
     * the listener.
     */
    protected void deliverResult(List<AndroidAppProcess> apps) {
        resultListener.onResult(apps);
    }

    public interface SortResultListener {
        void onResult(List<AndroidAppProcess> apps);
    }
}
