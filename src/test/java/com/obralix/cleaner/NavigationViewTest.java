/*
 * Tests the main screen's navigation drawer, using MainActivityTest's startMain, click, setup and
 * teardown. Each entry is clicked and the intent it starts is checked in one of three ways: a
 * screen by class name, a link by data string, and email or share by the intent wrapped in a
 * chooser. The rate-us dialog is then opened twice, once for each of its buttons. Last, the
 * promotion entry is expected to lead to a new gift ad being loaded.
 */
package com.obralix.cleaner;

import static com.obralix.cleaner.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.ads.GiftAdsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationViewTest {

    @Before
    public void freshProcessState() throws Exception {
        // Delegates to MainActivityTest; its static opened list is shared, so its teardown also
        // closes the screens startMain opens here.
        new MainActivityTest().freshProcessState();
    }

    @After
    public void closeMainScreens() {
        new MainActivityTest().closeMainScreens();
    }

    private static String screen(Intent intent) {
        // Fails on an implicit intent, which has no component, so it is only used for entries that
        // open screens.
        return intent.getComponent().getClassName();
    }

    /** The intent a chooser was started for. */
    private static Intent chosen(Intent chooser) {
        // Checks that the intent is a chooser before taking the intent it wraps from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerEntriesDoWhatTheyName() {
        MainActivity main = MainActivityTest.startMain(false);
        assertEquals("Version 1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());

        assertEquals(DeviceInfoActivity.class.getName(), screen(click(main, R.id.device_info)));
        assertEquals(LargeFilesActivity.class.getName(), screen(click(main, R.id.large_files)));
        Intent ignore = click(main, R.id.ignore_list);
        assertEquals(IgnoreListActivity.class.getName(), screen(ignore));
        // The ignore list is told through KEY_ACTIVITY that it was opened from the menu.
        assertEquals("MENU", ignore.getStringExtra("KEY_ACTIVITY"));
        assertEquals(SettingActivity.class.getName(), screen(click(main, R.id.setting)));
        // The scheme-specific part of the chooser's mailto data is the support address.
        assertEquals("support@mail.example", chosen(click(main, R.id.feedback)).getData().getSchemeSpecificPart());
        assertEquals("https://play.google.com/store/apps/developer?id=Example-Developer",
                click(main, R.id.more_app).getDataString());
        Intent share = chosen(click(main, R.id.share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.cleanerbooster"));
        assertEquals("market://details?id=com.obralix.cleaner.pro", click(main, R.id.request_pro_version).getDataString());

        // Rate us: "rate" opens the store page, "no" opens the feedback email.
        assertNull(click(main, R.id.rate_us));
        DialogFragment rating = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("market://details?id=com.example.cleanerbooster",
                click(main, rating.getDialog().findViewById(R.id.btn_rate)).getDataString());
        // The rate button dismisses the dialog, so it has to be opened again to test the other
        // button.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        click(main, R.id.rate_us);
        rating = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("support@mail.example",
                chosen(click(main, rating.getDialog().findViewById(R.id.btn_dismiss))).getData().getSchemeSpecificPart());

        // Promotion, shown while the gift ad is loaded, shows it; once it is closed the app loads the next one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.promotion).getVisibility());
        // A one-element array, so the anonymous listener can write the result that the test reads
        // afterwards.
        boolean[] reloaded = {false};
        // This replaces the gift ad listener; click's 600 ms idle has to be long enough for the
        // next ad to load and reach onAdLoaded here.
        GiftAdsUtils.setGiftListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                reloaded[0] = true;
            }
        });
        click(main, R.id.promotion);
        assertTrue(reloaded[0]);
    }
}
