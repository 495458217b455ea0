/*
 * Writes info-level logs tagged with the given class's full name while the public enabled flag is
 * true.
 */
package com.obralix.cleaner.util;

import android.util.Log;

public class TagLogger {
    public static boolean enabled = true;

    public static void logInfo(Class<?> cls, String msg) {
        if(enabled) {
            Log.i(cls.getName(), msg);
        }
    }
}
