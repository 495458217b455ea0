// Plain stand-in for the maker's ad SDK start (com.obralix.lib, not served by a reachable
// registry). init(Context) does nothing.
package com.obralix.lib;

import android.content.Context;

public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
    }
}
