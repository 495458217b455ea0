package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obralix.cleaner.util.AppUtils;

import org.junit.Test;

public class AppUtilsRulesTest {

    @Test
    public void durationIsHoursAndUnpaddedMinutes() {
        assertEquals("2h15min", AppUtils.formatDuration(135));
        assertEquals("1h5min", AppUtils.formatDuration(65));
        assertEquals("0h59min", AppUtils.formatDuration(59));
        assertEquals("1h0min", AppUtils.formatDuration(60));
    }

    @Test
    public void celsiusToFahrenheitRoundsHalfUp() {
        assertEquals(32, AppUtils.celsiusToFahrenheit(0));
        assertEquals(99, AppUtils.celsiusToFahrenheit(37));
        assertEquals(212, AppUtils.celsiusToFahrenheit(100));
        assertEquals(-40, AppUtils.celsiusToFahrenheit(-40));
    }

    @Test
    public void accentsAreRemovedAndEmptyTextKept() {
        assertEquals("Cafe creme Angstrom", AppUtils.removeAccents("Café crème Ångström"));
        assertEquals("", AppUtils.removeAccents(""));
        assertNull(AppUtils.removeAccents(null));
    }
}
