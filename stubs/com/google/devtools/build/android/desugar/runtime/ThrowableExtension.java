// Replacement for the desugaring runtime's ThrowableExtension (not served by a reachable
// registry). Only the member the app calls: printStackTrace(Throwable).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    /**
     * Prints the throwable's stack trace to standard error.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
