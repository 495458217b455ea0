/*
 * Robolectric tests of the main screen: its tiles, the dialogs shown on back press, the
 * pro-version dialog, the gift-ad toolbar icon and the banner ad listeners. startMain builds a
 * MainActivity through setup, adds its controller to the static opened list, and lets the main
 * looper run for one second. click performs a click, idles, and returns the next activity intent
 * the shadow recorded. After each test, closeMainScreens takes every recorded screen down.
 * NavigationViewTest reuses these helpers, so changes to startMain, click or opened also affect
 * that class.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.util.ClickDebouncer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test in this class, and before every NavigationViewTest test, which
     * creates an instance of this class only to call it.
     */
    @Before
    public void freshProcessState() throws Exception {
        FreshProcess.reset();
    }

    /**
     * Static because startMain is static and shared with NavigationViewTest; it is cleared after
     * each test so no controller is taken down twice.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    /** Leaves the main screens a test opened, so none outlives it into the next test. */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> controller : opened) {
            // Pause, then stop, then destroy: this walks the lifecycle back from the resumed state
            // that setup leaves each screen in.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * askForPro is the extra that makes the screen show the pro-version dialog:
     * proDialogOpensStoreOrRecordsRefusal passes true and the other tests pass false.
     */
    static MainActivity startMain(boolean askForPro) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("EXTRA_NEED_TO_SHOW_DIALOG_REQUEST_PRO_VERSION", askForPro);
        // setup drives create, start, resume and visible, so the returned screen is fully shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        // One second of looper time lets the delayed work that starting the screen posted run
        // before the test looks at the views.
        idle(1000);
        return main;
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then, so
        // handlers posted with delays fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the view and returns the activity it started, if any. */
    static Intent click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    static Intent click(Activity activity, View view) {
        view.performClick();
        // Six hundred ms lets work that the click posted run, and it is longer than the 500 ms
        // click window that SettingsTest.tap notes.
        idle(600);
        // Returns null when the click started no activity, which NavigationViewTest relies on for
        // rate_us; each call also consumes the recorded intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void tilesStartTheirScreensOrStoreLinks() {
        // Written before the screen starts, so the app-locker tile checked below opens this link.
        Paper.book().write("KEY_LINK_TO_APPS_LOCKER", "market://details?id=com.example.applocker");
        MainActivity main = startMain(false);
        // With askForPro false, no pro dialog fragment is present.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(CpuCoolerActivity.class.getName(), target(click(main, R.id.img_cpu)));
        assertEquals(CleanerActivity.class.getName(), target(click(main, R.id.img_clean)));
        assertEquals(BatterySaverActivity.class.getName(), target(click(main, R.id.img_battery_saver)));
        // The test does not write the app-manager link, so this value comes from the app itself.
        assertEquals("android.intent.action.VIEW market://details?id=com.example.uninstaller",
                target(click(main, R.id.img_app_manager)));
        assertEquals("android.intent.action.VIEW market://details?id=com.example.applocker",
                target(click(main, R.id.img_app_locker)));

        AppOpsManager appOps = (AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED denies usage-stats access, so the phone-boost tile opens the usage-access
        // settings instead of its screen.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, click(main, R.id.img_phone_boost).getAction());
        // Once access is allowed, the same tile opens PhoneBoostActivity.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(PhoneBoostActivity.class.getName(), target(click(main, R.id.img_phone_boost)));
    }

    @Test
    public void backShowsFeedbackThenExitDialogWhoseBoxSkipsIt() {
        MainActivity first = startMain(false);
        // The first press shows the framework AlertDialog asking for feedback, and the screen
        // stays open.
        first.onBackPressed();
        android.app.AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(feedback.isShowing());
        assertFalse(first.isFinishing());
        // The negative button finishes the screen; the 200 ms idle lets any work it posted run.
        feedback.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle(200);
        assertTrue(first.isFinishing());

        // A second screen started in the same test gets the support-library exit dialog instead of
        // the feedback one.
        MainActivity second = startMain(false);
        second.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof android.support.v7.app.AlertDialog && exit.isShowing());
        ((CheckBox) exit.findViewById(R.id.cb_never_show_again)).setChecked(true);
        ((android.support.v7.app.AlertDialog) exit).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // With the never-show-again box checked, the negative button only closes the dialog, and
        // the screen keeps running.
        idle(100);
        assertFalse(exit.isShowing());
        assertFalse(second.isFinishing());

        // The next back press opens no new dialog, because the latest dialog is still the old one,
        // and it finishes the screen at once: the box's choice holds.
        second.onBackPressed();
        assertSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(second.isFinishing());
    }

    @Test
    public void proDialogOpensStoreOrRecordsRefusal() {
        MainActivity main = startMain(true);
        // The pro dialog is a DialogFragment looked up under the tag the app shows it with.
        DialogFragment pro = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        // The OK button opens the store page of the pro app and dismisses the fragment.
        assertEquals("market://details?id=com.obralix.cleaner.pro",
                click(main, pro.getDialog().findViewById(R.id.btn_ok)).getDataString());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));

        // A fresh screen is started to try the other button.
        main = startMain(true);
        pro = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("");
        click(main, pro.getDialog().findViewById(R.id.btn_refuse));
        // The refusal is stored in Paper as true under this key, and the dialog is gone.
        assertEquals(true, Paper.book().read("KEY_USER_REFUSED_TO_REMOVED_ADS"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void giftIconShowsOnceTheFailedFirstGiftAdRequestIsMadeAgain() throws Exception {
        // The first request, made at the app's start, fails: its answer never comes.
        Field ad = GiftAdsUtils.class.getDeclaredField("giftAd");
        ad.setAccessible(true);
        // Dropping every message queued on the ad's mainHandler throws away the pending answer to
        // the first request, so it never reaches the app.
        Field handler = InterstitialAd.class.getDeclaredField("mainHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(ad.get(null))).removeCallbacksAndMessages(null);

        // Starting the screen is expected to request the gift ad again; the one-second idle in
        // startMain lets that answer arrive and show the toolbar icon.
        MainActivity main = startMain(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_ads).getVisibility());
    }

    @Test
    public void adsOpenedWithoutNetworkSayTheNetworkIsOff() throws Exception {
        MainActivity main = startMain(false);
        // A null active network makes the device look offline to the listeners called below.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The AdView's listener field is read by reflection, so that onAdOpened can be called
        // directly without a real ad.
        Field listener = AdView.class.getDeclaredField("adListener");
        listener.setAccessible(true);
        // The bottom banner (AdsUtils) and the home pager's banner (BannerAdsUtils).
        View bottom = ((ViewGroup) main.findViewById(R.id.fl_bottom_ads_main)).getChildAt(0);
        // Both banners must react the same way to an open with no network.
        for (View banner : new View[]{bottom, BannerAdsUtils.getBannerView(0)}) {
            // The toast shadow is reset each round, so each assertion sees only the toast from
            // that banner's listener.
            ShadowToast.reset();
            ((AdListener) listener.get(banner)).onAdOpened();
            assertEquals("The network is off", ShadowToast.getTextOfLatestToast());
        }
    }
}
