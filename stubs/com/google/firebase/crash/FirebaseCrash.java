// Plain stand-in for the crash-report service's FirebaseCrash (not served by a reachable
// registry; the service is not rebuilt). log(String) only writes the message to the log.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
