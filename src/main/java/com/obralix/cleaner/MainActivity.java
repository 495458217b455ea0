/*
 * Acts as the home screen: it sets up the drawer, a feature pager with its indicator, the ad
 * banner, the gift-ad icon and the tiles that open each tool. In non-pro builds, two Rx timers
 * held in disposables flip the pager between page pairs; they start in onResume and stop in
 * onPause and onDestroy. The phone-boost tile may first send the user to usage-access settings and
 * resume in onActivityResult. The back key closes the drawer, or exits through either a feedback
 * prompt polled by finishRunnable or an exit dialog whose never-show-again choice is stored under
 * lib_rate.
 */
package com.obralix.cleaner;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.crash.FirebaseCrash;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.MainPagerAdapter;
import com.obralix.cleaner.fragment.dialog.RequestProVersionDialogFragment;
import com.obralix.cleaner.util.AppConstants;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.ToastUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.widget.custom.CustomIndicator;
import com.obralix.cleaner.widget.custom.NavigationView;
import com.obralix.lib.FeedbackHelper;

import io.paperdb.Paper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.nav_view_content)
    NavigationView navViewContent;
    @BindView(R.id.fl_bottom_ads_main)
    FrameLayout flBottomAdsMain;
    @BindView(R.id.toolbar_ads)
    ImageView toolbarLogo;
    private ViewPager viewPager;
    /**
     * Read from the launching intent in onCreate and cleared by the first onResume, so the
     * pro-version dialog opens at most once per activity instance.
     */
    private boolean needShowProDialog;
    /**
     * Request code for the usage-access settings screen; onActivityResult only acts on results
     * that carry this code.
     */
    private int request_Code = 100;

    /**
     * Used only by the exit poll in finishRunnable.
     */
    private Handler handler = new Handler();

    /**
     * Holds the two pager timers. They are started on every onResume and stopped in onPause and
     * onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logAll("MainActivity onCreate");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AdsUtils.initAdsSdk(getApplicationContext());
        FirebaseCrash.log("Activity created");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AdsUtils.loadNewBannerInto(this, flBottomAdsMain, View.GONE);

        // ==============================
        // setup navigation view layout
        // ==============================
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // ==============================
        // setup view pager
        // ==============================
        viewPager = findViewById(R.id.viewpager);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // ==============================
        // setup indicator
        // ==============================
        CustomIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Pro builds hide the indicator, and onResume skips the pager timers for them.
        if (AdsUtils.isProVersion()) {
            indicator.setVisibility(View.INVISIBLE);
        }
        needShowProDialog = getIntent().getBooleanExtra("EXTRA_NEED_TO_SHOW_DIALOG_REQUEST_PRO_VERSION", false);
    }

    private void startViewPagerAnimation() {
        // every 8 seconds go back to the even page, 5 seconds later move on to the odd page
        Disposable evenPageTask = Observable.interval(0L, 8L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            int current = viewPager.getCurrentItem();
            LogUtils.logAll("MainActivity startViewPagerAnimation1", current);
            // Rounds the page down to the even index of its pair: page 3 becomes 2 and page 4
            // stays 4. This fires at 0, 8, 16 seconds and so on.
            viewPager.setCurrentItem(current - current % 2);
        });
        Disposable oddPageTask = Observable.interval(5L, 8L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            // The move to the odd page happens only once the first banner has loaded.
            if (BannerAdsUtils.isFirstBannerLoaded()) {
                int current = viewPager.getCurrentItem();
                LogUtils.logAll("MainActivity startViewPagerAnimation2", current);
                // Moves to the odd page of the pair: page 2 or 3 gives 3. Starting 5 seconds after
                // the even task on the same 8-second period, the pager shows the even page for 5
                // seconds and the odd page for 3.
                viewPager.setCurrentItem(current - current % 2 + 1);
            }
        });
        disposables.add(evenPageTask);
        disposables.add(oddPageTask);
    }

    private void stopAnimations() {
        // clear disposes both timers but leaves the container usable, which lets the next onResume
        // add new timers; dispose would make the container reject later adds.
        disposables.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimations();
        // Drops the listener that refreshAds registered, because it updates this activity's views.
        GiftAdsUtils.setGiftListener(null);
    }

    @OnClick(R.id.toolbar_ads)
    void onClickAds() {
        if (GiftAdsUtils.isGiftAdReady()) {
            GiftAdsUtils.showGiftAd();
        }
    }

    private void refreshAds() {
        // Sets visibility for the current ad state at once, then again whenever a gift ad finishes
        // loading.
        updateAdsVisibility();
        GiftAdsUtils.setGiftListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                updateAdsVisibility();
            }
        });
    }

    @OnClick({R.id.img_cpu, R.id.img_app_manager, R.id.img_app_locker, R.id.img_clean, R.id.img_phone_boost, R.id.img_battery_saver})
    void onClickSwitchActivity(View v) {
        // Quick repeated taps are ignored, so a double tap does not open two screens.
        if (!ClickDebouncer.isRapidClick()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                v.startAnimation(AppConstants.fadeOutAnimation);
            Intent intent = null;
            switch (v.getId()) {
                case R.id.img_cpu:
                    intent = new Intent(this, CpuCoolerActivity.class);
                    intent.putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true);
                    break;
                case R.id.img_phone_boost:
                    // From Android N on, phone boost goes through the usage-access check, which
                    // starts its own activity and leaves intent null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        openUsageAccessOrBoost();
                    } else {
                        intent = new Intent(this, PhoneBoostActivity.class);
                        intent.putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true);
                    }
                    break;
                case R.id.img_app_manager:
                    try {
                        // The link is read from Paper storage, with a store link as the default.
                        // If reading or parsing throws, intent stays null and nothing opens.
                        String link = Paper.book().read("KEY_LINK_TO_APPS_MANAGER", "market://details?id=com.example.uninstaller");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.img_app_locker:
                    try {
                        String link = Paper.book().read("KEY_LINK_TO_APPS_LOCKER", "market://details?id=com.example.applock");
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.img_battery_saver:
                    intent = new Intent(this, BatterySaverActivity.class);
                    intent.putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true);
                    break;
                case R.id.img_clean:
                    intent = new Intent(this, CleanerActivity.class);
                    intent.putExtra("EXTRA_START_FROM_MAIN_ACTIVITY", true);
                    break;
                default:
                    break;
            }

            // Null for the N+ boost path.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void openUsageAccessOrBoost() {
        // Without usage-stats access, the user is sent to the settings screen. onActivityResult
        // repeats this check once the user is back.
        if (!AppUtils.hasUsageStatsPermission(this.getApplicationContext())) {
            ToastUtils.showToast(this.getApplicationContext(), "Please enable ....", Toast.LENGTH_SHORT);
            // startActivityForResult is not overridden here, so the settings screen opens without
            // the fade transition.
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), request_Code);
        } else {
            // Goes through the overridden startActivity below, so the boost screen fades in.
            startActivity(new Intent(this, PhoneBoostActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // If the feedback prompt is shown, the activity waits for it to close instead of
            // finishing at once.
            if (FeedbackHelper.showIfNeeded(this, 1, "feedback@mail.example", getString(R.string.app_name))) {
                scheduleFinish();
            } else {
                // true once the user has ticked never-show-again in the exit dialog; from then on
                // back exits without asking.
                boolean dontShowAgain = Paper.book().read("lib_rate", false);
                if (!dontShowAgain) {
                    showExitDialog();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_Code) {
            // The settings screen sets no result; without the access granted the user stays here.
            if (AppUtils.hasUsageStatsPermission(getApplicationContext())) {
                // Runs the check again so that, with access now granted, it goes straight to the
                // boost screen.
                openUsageAccessOrBoost();
            }
        }
    }

    private void updateAdsVisibility() {
        boolean isVisible = GiftAdsUtils.isGiftAdReady();
        toolbarLogo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        navViewContent.setPromotionVisibility(isVisible);
    }

    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.exit_title);
        LayoutInflater inflater = getLayoutInflater();
        View rView = inflater.inflate(R.layout.dialog_exit_app, null);

        BannerAdsUtils.showMiddleBanner(rView.findViewById(R.id.ll_ads_container_exit));
        CheckBox cbDontShowAgain = rView.findViewById(R.id.cb_never_show_again);
        // Stores the checkbox state each time it changes, not only when Yes is pressed, so ticking
        // it and then choosing No still skips the dialog on the next back press.
        cbDontShowAgain.setOnCheckedChangeListener((buttonView, isChecked) -> Paper.book().write("lib_rate", isChecked));
        builder.setView(rView);
        builder.setPositiveButton(R.string.yes, (dialog, id) -> finish());
        builder.setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
        builder.show();
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 100 ms until the feedback dialog reports closed, then clears the poll
            // state and finishes.
            if (FeedbackHelper.isDialogClosed()) {
                handler.removeCallbacks(finishRunnable);
                finishRunnable = null;
                handler = null;
                finish();
            } else {
                handler.postDelayed(this, 100L);
            }
        }
    };

    private void scheduleFinish() {
        handler.postDelayed(finishRunnable, 100L);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!AdsUtils.isProVersion()) {
            startViewPagerAnimation();
        }

        refreshAds();
        showRequestProDialog();
    }

    private void showRequestProDialog() {
        if (needShowProDialog) {
            new RequestProVersionDialogFragment().show(getSupportFragmentManager(), "");
        }
        // Cleared whether or not the dialog was shown, so later resumes do not show it again.
        needShowProDialog = false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies a fade to every startActivity call made by this activity, including the tile
        // launches and the boost screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showAds() {
        if (GiftAdsUtils.isGiftAdReady()) {
            GiftAdsUtils.showGiftAd();
        }
    }

    public void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }
}
