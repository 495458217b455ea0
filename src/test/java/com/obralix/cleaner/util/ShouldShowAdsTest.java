/*
 * Checks AppUtils.shouldShowAds against the open count and the refusal flag kept in Paper,
 * starting from a store reset before each test.
 */
package com.obralix.cleaner.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obralix.cleaner.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class ShouldShowAdsTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void proOfferOnEveryThirdOpenUntilRefused() {
        // A count of 2 gives false and 3 gives true, so the offer follows the third open.
        Paper.book().write("KEY_OPEN_APP_COUNT", 2);
        assertFalse(AppUtils.shouldShowAds());
        Paper.book().write("KEY_OPEN_APP_COUNT", 3);
        assertTrue(AppUtils.shouldShowAds());

        // The refusal flag turns the offer off even at a count of 3.
        Paper.book().write("KEY_USER_REFUSED_TO_REMOVED_ADS", true);
        assertFalse(AppUtils.shouldShowAds());
    }
}
