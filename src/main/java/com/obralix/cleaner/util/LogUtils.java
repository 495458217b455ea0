/*
 * Debug logging: logAll joins the non-null arguments' strings, each followed by " | ", and logs
 * them under TAG. For example, ("a", null, 3) logs "a | 3 | ", and a null or empty argument list
 * logs nothing.
 */
package com.obralix.cleaner.util;

import android.util.Log;

public class LogUtils {
	public static String TAG = "android.support.v4";
	private static boolean enabled = true;

	public static void logDebug(String tag, String msg) {
		if (enabled) Log.d(tag, msg == null ? "" : msg);
	}
	public static void logMessage(String tag, String msg) {
		logDebug(tag, msg);
	}
	
	public static void logAll(Object ... objs) {
		if (objs == null || objs.length == 0) return;

		final StringBuilder sb = new StringBuilder();
		for (Object obj : objs) {
			if(obj == null) {
				continue;
			}

			sb.append(obj.toString());
			sb.append(" | ");
		}

		logMessage(TAG, sb.toString());
	}
}
