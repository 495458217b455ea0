package com.obralix.cleaner.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the default locale and time zone.
 */
public class DateFormatter {
    /**
     * Date and time of an epoch-millisecond value, such as a file's last change.
     */
    public static String format(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }

    /**
     * Today's weekday and date, for example "Monday, 5 March".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(new Date());
    }
}
