/*
 * Reports whether a call comes within 500 ms of the last accepted call. Only accepted calls reset
 * the timer, so rejected taps don't extend the window.
 */
package com.obralix.cleaner.util;

import android.os.SystemClock;

public class ClickDebouncer {
    private static long MIN_DELAY = 500;
    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentTime - lastClickTime;

        if (0 < elapsedTime && elapsedTime < MIN_DELAY) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }
}
