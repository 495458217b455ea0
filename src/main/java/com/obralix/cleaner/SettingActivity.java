/*
 * Shows a settings screen in which each toggle maps to one key in the Paper key-value store: the
 * key being present means the option is on, and deleting it turns the option off. On creation the
 * layout is inflated and views are bound through ButterKnife. Each toggle is then set from whether
 * its key exists, and only after that are listeners attached. Taps on the ItemSetting rows go to
 * onClick, which flips the row, stores or deletes the matching key and for some options runs a
 * side effect at once. The temperature switch instead persists through onCheckedChanged. Three of
 * these keys are read again at launch by SplashActivity.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.widget.custom.ItemSetting;
import com.obralix.cleaner.widget.custom.NotificationHelper;

import io.paperdb.Paper;

/**
 * Acts as its own click and checked-change listener, so both callbacks switch on the view id to
 * find which option changed.
 */
public class SettingActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.switch_button_boost_notice)
    ItemSetting swBoostNotice;
    @BindView(R.id.switch_button_junk_notice)
    ItemSetting swJunkNotice;
    @BindView(R.id.switch_button_lock_screen)
    ItemSetting swLockScreen;
    @BindView(R.id.tv_name_activity)
    TextView tvNameActivity;
    @BindView(R.id.rl_sw_temp_container)
    View rlTempContainer;
    @BindView(R.id.sw_temp)
    SwitchCompat scTemp;
    @BindView(R.id.switch_button_boost)
    ItemSetting swBoost;
    @BindView(R.id.switch_button_clean)
    ItemSetting swClean;
    @BindView(R.id.switch_button_notice_toolbar)
    ItemSetting swNotificationToolbar;
    @BindView(R.id.toolbar)
    View toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because the generated SettingActivity_ViewBinding looks up
        // every annotated view in the inflated layout and also wires the back and temperature-row
        // clicks.
        ButterKnife.bind(this);
        AdsUtils.loadNewBannerInto(this,
                findViewById(R.id.fl_banner_ads_container),
                View.GONE);
        tvNameActivity.setText(R.string.settings);
        if (toolBar != null) {
            toolBar.setBackgroundColor(
                    getResources().getColor(R.color.toolbar));
        }
        // State is restored from key existence only; the stored value is never read here, so any
        // value under a key counts as on.
        if (Paper.book().exist("boost_shortcut")) {
            swBoost.setChecked(true);
        }
        if (Paper.book().exist("clean_shortcut")) {
            swClean.setChecked(true);
        }
        if (Paper.book().exist("notice_toolbar")) {
            swNotificationToolbar.setChecked(true);
        }
        if (Paper.book().exist("notice_boost")) {
            swBoostNotice.setChecked(true);
        }
        if (Paper.book().exist("notice_junk")) {
            swJunkNotice.setChecked(true);
        }
        if (Paper.book().exist("lock_screen")) {
            swLockScreen.setChecked(true);
        }
        if (Paper.book().exist("temp")) {
            scTemp.setChecked(true);
        }
        // Listeners are attached after the restore above, so calling setChecked while restoring
        // does not rewrite keys or rerun the shortcut, screen-listener or notification actions.
        scTemp.setOnCheckedChangeListener(this);
        swBoost.setOnClickListener(this);
        swClean.setOnClickListener(this);
        swNotificationToolbar.setOnClickListener(this);
        swBoostNotice.setOnClickListener(this);
        swJunkNotice.setOnClickListener(this);
        swLockScreen.setOnClickListener(this);
    }

    @OnClick({R.id.layout_back})
    void onEventBack() {
        onBackPressed();
    }

    /**
     * Only defers to the default behaviour, which finishes this screen; onEventBack routes the
     * toolbar back button through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shared by all six ItemSetting rows; the cast below holds because only those views register
     * this listener in onCreate.
     */
    @Override
    public void onClick(View v) {
        // Ignore clicks that follow each other too quickly
        if (!ClickDebouncer.isRapidClick()) {
            ItemSetting item = (ItemSetting) v;
            // The row is flipped first and its new state then decides the action; for example, an
            // unchecked boost row becomes checked, so boost_shortcut is written and a shortcut is
            // added.
            item.toggle();
            boolean isChecked = item.isChecked();
            switch (v.getId()) {
                case R.id.switch_button_boost:
                    if (isChecked) {
                        Paper.book().write("boost_shortcut", "active");
                        AppUtils.addBoostShortcut(getApplicationContext());
                        return;
                    }
                    Paper.book().delete("boost_shortcut");
                    return;
                case R.id.switch_button_boost_notice:
                    if (isChecked) {
                        Paper.book().write("notice_boost", "active");
                        return;
                    } else {
                        Paper.book().delete("notice_boost");
                        return;
                    }
                case R.id.switch_button_clean:
                    if (isChecked) {
                        Paper.book().write("clean_shortcut", "active");
                        AppUtils.addCleanShortcut(getApplicationContext());
                        return;
                    }
                    Paper.book().delete("clean_shortcut");
                    return;
                case R.id.switch_button_junk_notice:
                    if (isChecked) {
                        Paper.book().write("notice_junk", "active");
                        return;
                    } else {
                        Paper.book().delete("notice_junk");
                        return;
                    }
                // Like the toolbar option below, turning this off both deletes its key and undoes
                // the effect, here by stopping the screen listener.
                case R.id.switch_button_lock_screen:
                    if (isChecked) {
                        Paper.book().write("lock_screen", "active");
                        AppUtils.startScreenListener(this);
                        return;
                    }
                    Paper.book().delete("lock_screen");
                    AppUtils.stopScreenListener(this);
                    return;
                case R.id.switch_button_notice_toolbar:
                    if (isChecked) {
                        Paper.book().write("notice_toolbar", "active");
                        NotificationHelper.showMainNotification(this);
                        return;
                    }
                    Paper.book().delete("notice_toolbar");
                    NotificationHelper.cancelNotification(this, 100);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Receives only scTemp's changes, whether from tapping the switch itself or from
     * onClickTempUnit, and keeps the temp key in step with the switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtils.logAll("SettingActivity onCheckedChanged");
        switch (buttonView.getId()) {
            case R.id.sw_temp:
                if (isChecked) {
                    Paper.book().write("temp", "active");
                    return;
                } else {
                    Paper.book().delete("temp");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Flipping the switch in code fires onCheckedChanged, which stores or deletes the temp key, so
     * nothing is saved here.
     */
    @OnClick({R.id.rl_sw_temp_container})
    void onClickTempUnit() {
        scTemp.setChecked(!scTemp.isChecked());
    }
}
