// Plain stand-in for the maker's ad SDK start (com.obralix.lib, not served by a reachable
// registry). init(Context) only records that it ran.
package com.obralix.lib;

import android.content.Context;

public final class SdkInitializer {
    /**
     * True once init has run. Set from the thread that AdsUtils.initAdsSdk starts.
     */
    public static volatile boolean initialized;

    private SdkInitializer() {
    }

    public static void init(Context context) {
        initialized = true;
    }
}
