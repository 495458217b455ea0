/*
 * Binds SettingActivity's annotated fields and click methods to views in a layout, and releases
 * them again. The constructor looks up each view by id, assigns it to the activity's field, and
 * attaches debouncing listeners that forward taps on the temperature row and back button to
 * onClickTempUnit and onEventBack. It keeps those two views so that unbind can detach their
 * listeners, clear every field and refuse a second call.
 */
package com.obralix.cleaner;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.ItemSetting;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View viewTempContainer;
    private View viewBack;

    public SettingActivity_ViewBinding(SettingActivity target2, View source) {
        this.target = target2;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the layout or the view has another type, so a layout change shows up at
        // bind time.
        target2.scTemp = Utils.findRequiredViewAsType(source, R.id.sw_temp, "field 'scTemp'", SwitchCompat.class);
        target2.swBoost = Utils.findRequiredViewAsType(source, R.id.switch_button_boost, "field 'swBoost'", ItemSetting.class);
        target2.swClean = Utils.findRequiredViewAsType(source, R.id.switch_button_clean, "field 'swClean'", ItemSetting.class);
        target2.swNotificationToolbar = Utils.findRequiredViewAsType(source, R.id.switch_button_notice_toolbar, "field 'swNotificationToolbar'", ItemSetting.class);
        target2.swBoostNotice = Utils.findRequiredViewAsType(source, R.id.switch_button_boost_notice, "field 'swBoostNotice'", ItemSetting.class);
        target2.swJunkNotice = Utils.findRequiredViewAsType(source, R.id.switch_button_junk_notice, "field 'swJunkNotice'", ItemSetting.class);
        target2.swLockScreen = Utils.findRequiredViewAsType(source, R.id.switch_button_lock_screen, "field 'swLockScreen'", ItemSetting.class);
        target2.tvNameActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_activity, "field 'tvNameActivity'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_sw_temp_container, "field 'rlTempContainer' and method 'onClickTempUnit'");
        target2.rlTempContainer = view;
        this.viewTempContainer = view;
        // ButterKnife's debouncing listener drops clicks that arrive too quickly after the last
        // one, so a fast double tap on the row toggles the switch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target2.onClickTempUnit();
            }
        });
        target2.toolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
        View view2 = Utils.findRequiredView(source, R.id.layout_back, "method 'onEventBack'");
        this.viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target2.onEventBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later call throw, and detaching the listeners drops
        // their captured references to the activity.
        SettingActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.scTemp = null;
        target2.swBoost = null;
        target2.swClean = null;
        target2.swNotificationToolbar = null;
        target2.swBoostNotice = null;
        target2.swJunkNotice = null;
        target2.swLockScreen = null;
        target2.tvNameActivity = null;
        target2.rlTempContainer = null;
        target2.toolBar = null;
        this.viewTempContainer.setOnClickListener(null);
        this.viewTempContainer = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
