/*
 * Returns an installed package's display label. It loads the label from the PackageManager only on
 * the first request for a package name, and later requests get it from a process-wide Hashtable.
 */
package com.obralix.cleaner.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Hashtable;

public class AppLabelCache {
    static final Hashtable<String, String> cache = new Hashtable<String, String>();
    
	public static String getAppLabel(PackageManager pm, PackageInfo pi){
		String label;
		if (cache.containsKey(pi.packageName)) {
			label = cache.get(pi.packageName);
		} else {
			label = pi.applicationInfo.loadLabel(pm).toString();
			cache.put(pi.packageName, label);
		}
		return label;
	}
}
