/*
 * Static helpers for boost screens: one filters running processes against an ignore list stored in
 * Paper, and two set or test the checked flag across lists of SelectableObject items.
 */
package com.obralix.cleaner.model.mvpmodel;

import com.obralix.cleaner.model.AppInfo;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.model.SelectableObject;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class BaseBoostFragmentMvpModel {

    public static List<AppProcessInfo> removeIgnoreApps(List<AppProcessInfo> listAppRunning) {
        List<AppInfo> listIgnore = Paper.book().read("list_ignore");


        // The loop runs backward over a copy, so removing appIndex from the original list never
        // shifts indices that are still to be visited.
        ArrayList<AppProcessInfo> listCloneAppRunning = new ArrayList<AppProcessInfo>(listAppRunning);
        for (int appIndex = listCloneAppRunning.size() - 1; appIndex >= 0; appIndex--) {

            for (int ignoreIndex = 0; ignoreIndex < listIgnore.size(); ignoreIndex++) {
                // Matches are substring tests, so one ignored entry removes every process whose
                // name contains its package or app name.
                if (listCloneAppRunning.get(appIndex).processName.contains(listIgnore.get(ignoreIndex).getPackageName()) || listCloneAppRunning.get(appIndex).appName.contains(listIgnore.get(ignoreIndex).getAppName())) {
                    listAppRunning.remove(appIndex);
                    break;
                }
            }

        }
        return listAppRunning;
    }


    public static <T extends SelectableObject> List<T> setSelectedForAllItems(List<T> list, boolean selected) {
        for (T item : list) {
            item.checked = selected;
        }

        return list;
    }

    /**
     * Returns true for an empty list.
     */
    public static <T extends SelectableObject> boolean isAllItemSelected(List<T> list) {
        for (T item : list) {
            if (!item.checked)
                return false;
        }
        return true;
    }


}
