/*
 * ButterKnife binder that fills LockScreenView's seven annotated view fields from the inflated
 * layout and sets them back to null on unbind.
 */
package com.obralix.cleaner.widget.custom.lockscreen;

import android.view.View;
import android.widget.DigitalClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.LockScreenItemsView;

public class LockScreenView_ViewBinding implements Unbinder {
  private LockScreenView target;

  public LockScreenView_ViewBinding(LockScreenView target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or if the view has the wrong type,
    // so the layout must contain all seven views.
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
    target.flAdsContainer = Utils.findRequiredViewAsType(source, R.id.fl_ads_container, "field 'flAdsContainer'", FrameLayout.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'tvBatteryPercent'", TextView.class);
    target.tvTitleChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_title_charge_time, "field 'tvTitleChargeTime'", TextView.class);
    target.lockScreenItemsView = Utils.findRequiredViewAsType(source, R.id.lock_screen_items_view, "field 'lockScreenItemsView'", LockScreenItemsView.class);
    target.digitalClock = Utils.findRequiredViewAsType(source, R.id.digital_clock, "field 'digitalClock'", DigitalClock.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenView target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the views can be freed while the LockScreenView object stays
    // referenced.
    target.tvChargeTime = null;
    target.flAdsContainer = null;
    target.tvBatteryPercent = null;
    target.tvTitleChargeTime = null;
    target.lockScreenItemsView = null;
    target.digitalClock = null;
    target.tvDate = null;
  }
}
