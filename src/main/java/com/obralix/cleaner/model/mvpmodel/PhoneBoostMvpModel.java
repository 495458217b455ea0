/*
 * Sums the memory of checked running processes, skipping unchecked entries; an empty list yields
 * zero.
 */
package com.obralix.cleaner.model.mvpmodel;

import com.obralix.cleaner.model.AppProcessInfo;

import java.util.List;

public class PhoneBoostMvpModel {
    public static long getTotalMemorySelected(List<AppProcessInfo> listAppRunning) {
        long totalMemory = 0;
        for (AppProcessInfo appInfo : listAppRunning) {
            if (appInfo.checked)
                totalMemory = appInfo.memory + totalMemory;
        }
        return totalMemory;
    }
}
