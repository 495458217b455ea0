/*
 * Connects MainActivity's annotated fields to views found by ID in the given source view and
 * attaches click handlers. The toolbar ad icon calls onClickAds, and each of the six tool tiles
 * calls onClickSwitchActivity with the tapped view, which tells the tiles apart by ID. Every view
 * that gets a listener is kept in a field so that unbind can detach it, and unbind also nulls the
 * three bound activity fields.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * These seven view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewToolbarAds;

  private View viewPhoneBoost;

  private View viewAppLocker;

  private View viewAppManager;

  private View viewBatterySaver;

  private View viewClean;

  private View viewCpu;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.flBottomAdsMain = Utils.findRequiredViewAsType(source, R.id.fl_bottom_ads_main, "field 'flBottomAdsMain'", FrameLayout.class);
    View view;
    // Looked up once as a plain View because it both fills the toolbarLogo field and carries the
    // onClickAds listener.
    view = Utils.findRequiredView(source, R.id.toolbar_ads, "field 'toolbarLogo' and method 'onClickAds'");
    target.toolbarLogo = Utils.castView(view, R.id.toolbar_ads, "field 'toolbarLogo'", ImageView.class);
    viewToolbarAds = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAds();
      }
    });
    target.navViewContent = Utils.findRequiredViewAsType(source, R.id.nav_view_content, "field 'navViewContent'", NavigationView.class);
    // The six tiles have no field on the activity; only their listeners are attached, and each one
    // passes the tapped view on so the handler can switch on its ID.
    view = Utils.findRequiredView(source, R.id.img_phone_boost, "method 'onClickSwitchActivity'");
    viewPhoneBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_app_locker, "method 'onClickSwitchActivity'");
    viewAppLocker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_app_manager, "method 'onClickSwitchActivity'");
    viewAppManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_battery_saver, "method 'onClickSwitchActivity'");
    viewBatterySaver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clean, "method 'onClickSwitchActivity'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cpu, "method 'onClickSwitchActivity'");
    viewCpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchActivity(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBottomAdsMain = null;
    target.toolbarLogo = null;
    target.navViewContent = null;

    // Each listener refers to target, so detaching them stops these views from keeping the
    // activity alive.
    viewToolbarAds.setOnClickListener(null);
    viewToolbarAds = null;
    viewPhoneBoost.setOnClickListener(null);
    viewPhoneBoost = null;
    viewAppLocker.setOnClickListener(null);
    viewAppLocker = null;
    viewAppManager.setOnClickListener(null);
    viewAppManager = null;
    viewBatterySaver.setOnClickListener(null);
    viewBatterySaver = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewCpu.setOnClickListener(null);
    viewCpu = null;
  }
}
