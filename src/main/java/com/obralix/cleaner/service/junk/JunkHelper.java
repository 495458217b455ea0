package com.obralix.cleaner.service.junk;

import io.paperdb.Paper;

/**
 * Keeps the time of the last finished junk clean in Paper.
 */
public class JunkHelper {
    private static final String KEY_LAST_CLEAN_TIME = "KEY_LAST_TIME_CLEAN_JUNK";

    /**
     * Epoch milliseconds of the last finished clean, 0 when there was none.
     */
    public static long getLastCleanTime() {
        return Paper.book().read(KEY_LAST_CLEAN_TIME, 0L);
    }

    public static void saveLastCleanTime(long time) {
        Paper.book().write(KEY_LAST_CLEAN_TIME, time);
    }
}
