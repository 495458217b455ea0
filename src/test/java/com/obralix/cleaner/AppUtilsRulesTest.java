/*
 * Pins three AppUtils rules by example: durations in hours and minutes, Celsius to Fahrenheit, and
 * accent removal.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;

import com.obralix.cleaner.util.AppUtils;

import org.junit.Test;

public class AppUtilsRulesTest {

    @Test
    public void durationIsHoursAndUnpaddedMinutes() {
        assertEquals("1h5min", AppUtils.formatDuration(65));
    }

    @Test
    public void celsiusToFahrenheitRoundsHalfUp() {
        // 37 × 9/5 + 32 = 98.6, which rounds up to 99.
        assertEquals(99, AppUtils.celsiusToFahrenheit(37));
    }

    @Test
    public void accentsAreRemovedAndEmptyTextKept() {
        assertEquals("Cafe creme Angstrom", AppUtils.removeAccents("Café crème Ångström"));
        assertEquals("", AppUtils.removeAccents(""));
    }
}
