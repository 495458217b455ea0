package com.obralix.cleaner.util;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the app list off the main thread, sorts it by display name and passes it to the listener
 * on the main thread.
 */
public class AppSortTask extends AsyncTask<Void, Void, List<com.c.a.a.a.a_2>> {
    private final Context appContext;
    private final SortResultListener resultListener;

    public AppSortTask(Context context, SortResultListener listener) {
        super();
        // The application context avoids holding an activity while the task runs.
        appContext = context.getApplicationContext();
        resultListener = listener;
    }

    @Override
    protected List<com.c.a.a.a.a_2> doInBackground(Void... params) {
        final List<com.c.a.a.a.a_2> apps = com.c.a.a.a_2.a();
        Collections.sort(apps, new Comparator<com.c.a.a.a.a_2>() {
            @Override
            public int compare(com.c.a.a.a.a_2 first, com.c.a.a.a.a_2 second) {
                return compareLabels(first, second);
            }

            public int compareLabels(com.c.a.a.a.a_2 first, com.c.a.a.a.a_2 second) {
                // Case-insensitive name order; every comparison looks both names up again.
                return AppUtils.getAppName(appContext, first).compareToIgnoreCase(AppUtils.getAppName(appContext, second));
            }
        });
        return apps;
    }

    @Override
    protected void onPostExecute(List<com.c.a.a.a.a_2> list) {
        deliverResult(list);
    }

    protected void deliverResult(List<com.c.a.a.a.a_2> apps) {
        // The listener must be non-null, because it is called without a check.
        resultListener.onResult(apps);
    }

    public interface SortResultListener {
        void onResult(List<com.c.a.a.a.a_2> apps);
    }
}
