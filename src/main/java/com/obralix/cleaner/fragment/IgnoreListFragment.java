/*
 * Shows the stored ignore list and lets the user remove apps from it. initView loads "list_ignore"
 * from Paper into ignoredApps and gives that list to the adapter. Searches and removal events then
 * change ignoredApps in place and notify the adapter, and removals are written back to storage at
 * once.
 */
package com.obralix.cleaner.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obralix.cleaner.adapter.ListAppIgnoreAdapter;
import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.LogUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IgnoreListFragment extends BaseIgnoredListFragment {

    public LinearLayoutManager layoutManager;

    private ListAppIgnoreAdapter adapter;
    /**
     * The list the adapter shows: the whole stored list after initView, or only the matches after
     * a search.
     */
    private List<AppInfo> ignoredApps = new ArrayList<>();
    private List<AppInfo> filteredApps = new ArrayList<>();
    private String lastSearch;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected String getEmptyText() {
        return getString(com.obralix.ccleanerpro.vpnmoba.R.string.ignore_list_empty);
    }

    @Override
    public int getLayoutId() {
        return com.obralix.ccleanerpro.vpnmoba.R.layout.fragment_ignore_list;
    }

    private void initView() {
        LogUtils.logAll("FragmentIgnoreList initView");
        ignoredApps = new ArrayList<>();
        filteredApps = new ArrayList<>();
        // Replaces the list created just above with the stored one, which becomes the adapter's
        // list.
        ignoredApps = Paper.book().read("list_ignore");
        filteredApps.clear();
        filteredApps.addAll(ignoredApps);
        adapter = new ListAppIgnoreAdapter(getContext(), ignoredApps);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerListApps.setLayoutManager(layoutManager);
        recyclerListApps.setAdapter(adapter);
    }

    @Subscribe
    public void onEventRemoveApp(AppInfo appInfo) {
        // Only apps marked as ignored are handled here; AllAppsFragment takes the same event type
        // for apps that are not.
        if (appInfo.isIgnore()) {
            ignoredApps.remove(appInfo);
            filteredApps.clear();
            filteredApps.addAll(ignoredApps);
            // ignoredApps may hold only the search results, so the app is taken from the stored list.
            List<AppInfo> stored = Paper.book().read("list_ignore");
            stored.remove(appInfo);
            Paper.book().write("list_ignore", stored);
            adapter.notifyDataSetChanged();
        }
    }

    public void onSearchQuery(String query) {
        super.updateEmptyText(query);

        List<AppInfo> result = new ArrayList<>();
        List<AppInfo> listIgnore = new ArrayList<>();
        if (!AppUtils.isEqual(query, lastSearch)) {
            // Each new query is matched against the full stored list, so widening a search brings
            // back apps that an earlier search hid.
            listIgnore = Paper.book().read("list_ignore");
            result.clear();
            // Spaces are stripped and both sides are lowercased. For example, "My ap" becomes
            // "myap", which matches "My App" stored as "myapp".
            String search = AppUtils.removeAccents(query).toLowerCase().replace(" ", "");
            for (int i = 0; i < listIgnore.size(); i++) {
                String appName = AppUtils.removeAccents(listIgnore.get(i).getAppName().toLowerCase().replace(" ", ""));
                if (appName.contains(search)) {
                    result.add(listIgnore.get(i));
                }
            }
            // Refilled in place because the adapter was built with this list object.
            ignoredApps.clear();
            ignoredApps.addAll(result);
            adapter.notifyDataSetChanged();
            lastSearch = search;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
