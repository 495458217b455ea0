/*
 * Lists installed apps that are not on the stored ignore list and lets the user pick more apps to
 * ignore. loadApps reads the ignore list from Paper under "list_ignore". LoadAppsTask then fetches
 * installed apps off the main thread and, back on it, drops ignored packages and builds the
 * adapter. onSearchQuery rebuilds the list from a fresh install scan filtered by name, and AppInfo
 * events posted on EventBus move an app into ignoredApps. The in-memory ignore list reaches
 * storage only when saveIgnoredApps is called.
 */
package com.obralix.cleaner.fragment;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obralix.cleaner.adapter.ListAllAppAdapter;
import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllAppsFragment extends BaseIgnoredListFragment {

    /**
     * Read from storage in loadApps and extended by onEventAddApp. It is both the filter that
     * removeIgnored applies and the list that saveIgnoredApps writes.
     */
    List<AppInfo> ignoredApps;
    public LinearLayoutManager layoutManager;

    private ListAllAppAdapter adapter;
    private LoadAppsTask loadTask;
    private List<AppInfo> allApps = new ArrayList<>();
    private List<AppInfo> filteredApps = new ArrayList<>();
    private String lastSearch;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EventBus.getDefault().register(this);
        loadApps();
    }

    @Override
    public int getLayoutId() {
        return com.obralix.ccleanerpro.vpnmoba.R.layout.fragment_ignore_list;
    }

    @Override
    protected String getEmptyText() {
        return getString(com.obralix.ccleanerpro.vpnmoba.R.string.no_apps_to_add);
    }

    private void loadApps() {
        allApps = new ArrayList<>();
        filteredApps = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerListApps.setLayoutManager(layoutManager);
        // This must be read before the task starts, because showApps filters with it once loading
        // finishes.
        ignoredApps = Paper.book().read("list_ignore");
        recyclerListApps.setState(CustomRecyclerView.State.LOADING);
        loadTask = new LoadAppsTask();
        loadTask.execute();
    }

    public void saveIgnoredApps() {
        Paper.book().write("list_ignore", ignoredApps);
    }

    public void onSearchQuery(String query) {
        super.updateEmptyText(query);
        List<AppInfo> result = new ArrayList<>();
        List<AppInfo> listAll = new ArrayList<>();
        if (!AppUtils.isEqual(query, lastSearch)) {

            listAll = AppUtils.getInstalledApps(getContext());
            // Ignored packages are dropped before matching, so a search never shows an app that is
            // already on the ignore list.
            listAll = removeIgnored(ignoredApps, listAll);
            filteredApps.clear();
            filteredApps.addAll(listAll);
            result.clear();
            String search = AppUtils.removeAccents(query).toLowerCase().replace(" ", "");

            for (int i = 0; i < listAll.size(); i++) {
                // Both sides lose accents and spaces and are lowercased. For example, a search for
                // "Ph one" becomes "phone" and matches an app named "Phone Cleaner".
                String appName = AppUtils.removeAccents(listAll.get(i).getAppName().toLowerCase().replace(" ", ""));
                if (appName.contains(search)) {
                    result.add(listAll.get(i));
                }
            }
            // The adapter built in showApps was given the allApps object, so the list is refilled
            // in place before the adapter is notified.
            allApps.clear();
            allApps.addAll(result);
            if (adapter != null)
                adapter.notifyDataSetChanged();

            lastSearch = search;
        }
    }

    // Removes from the installed list every app whose package matches an ignored one
    private List<AppInfo> removeIgnored(List<AppInfo> listIgnoreApp, List<AppInfo> allAppInstalled) {

        // Matching is by package name only. The installed list is changed in place, and the same
        // object is returned.
        for (int i = 0; i < listIgnoreApp.size(); i++) {
            for (int j = 0; j < allAppInstalled.size(); j++) {
                if (listIgnoreApp.get(i).getPackageName().equals(allAppInstalled.get(j).getPackageName())) {
                    allAppInstalled.remove(j);
                }
            }
        }
        return allAppInstalled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (loadTask != null) {
            // With cancel(true), AsyncTask skips onPostExecute, so showApps does not run against a
            // destroyed view.
            loadTask.cancel(true);
        }
    }

    @Subscribe
    public void onEventAddApp(AppInfo appInfo) {
        // Apps already marked as ignored are left to IgnoreListFragment, which handles the same
        // event type for the opposite case.
        if (!appInfo.isIgnore()) {
            if (!ignoredApps.contains(appInfo)) {
                ignoredApps.add(appInfo);
            }
            allApps.remove(appInfo);
            filteredApps.clear();
            filteredApps.addAll(allApps);
            adapter.notifyDataSetChanged();
        }
    }

    private class LoadAppsTask extends AsyncTask<Void, Integer, List<AppInfo>> {

        @Override
        protected List<AppInfo> doInBackground(Void... params) {
            return loadAppsInBackground(params);
        }

        @Override
        protected void onPostExecute(List<AppInfo> data) {
            showApps(data);
        }

        protected List<AppInfo> loadAppsInBackground(Void... params) {
            // Runs on the worker thread and assigns the field directly. showApps later reads the
            // field rather than its argument, and both refer to the same list.
            allApps = AppUtils.getInstalledApps(getContext());
            return allApps;
        }

        protected void showApps(List<AppInfo> data) {
            try {
                allApps = removeIgnored(ignoredApps, allApps);
                adapter = new ListAllAppAdapter(getContext(), allApps);
                recyclerListApps.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
