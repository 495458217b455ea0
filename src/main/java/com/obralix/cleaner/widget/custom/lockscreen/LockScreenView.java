/*
 * Lock-screen content view that shows battery level, time to full or time remaining, the date, a
 * banner ad and shortcut buttons. When the view is built it registers a battery broadcast
 * receiver, and it unregisters that receiver in onDetachedFromWindow. Each broadcast updates the
 * battery texts and icon. The shortcut taps open the matching activity in a new task and then stop
 * the lock-screen service.
 */
package com.obralix.cleaner.widget.custom.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.DigitalClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.BatterySaverActivity;
import com.obralix.cleaner.CleanerActivity;
import com.obralix.cleaner.CpuCoolerActivity;
import com.obralix.cleaner.PhoneBoostActivity;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.DateFormatter;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.BannerAdsUtils;
import com.obralix.cleaner.widget.custom.BaseCustomView;
import com.obralix.cleaner.widget.custom.LockScreenItemsView;

public class LockScreenView extends BaseCustomView {
  @BindView(R.id.tv_charge_time)
  TextView tvChargeTime;
  @BindView(R.id.fl_ads_container)
  FrameLayout flAdsContainer;
  @BindView(R.id.tv_battery_percent)
  TextView tvBatteryPercent;
  @BindView(R.id.tv_title_charge_time)
  TextView tvTitleChargeTime;
  @BindView(R.id.lock_screen_items_view)
  LockScreenItemsView lockScreenItemsView;
  @BindView(R.id.digital_clock)
  DigitalClock digitalClock;
  @BindView(R.id.tv_date)
  TextView tvDate;
  private BroadcastReceiver batteryReceiver;

  public LockScreenView(Context context) {
    super(context);
  }

  public LockScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.layout_lock_screen;
  }

  @Override
  protected void initViews() {
    // Runs only from the attribute-set constructor through the base class hooks, so a view built
    // with the context-only constructor registers nothing.
    registerBatteryReceiver();
    tvDate.setText(DateFormatter.getCurrentDate());
    BannerAdsUtils.showTopBanner(flAdsContainer);
  }

  @Override
  protected void onViewReady() {
    // Set in onViewReady, so the bound item view already exists. The flashlight tap only schedules
    // a toggle, while the other taps leave the lock screen.
    lockScreenItemsView.setOnClickItemListener(new LockScreenItemsView.ItemClickListener() {
      @Override
      public void onBoostClick() {
        startActivityFromLock(PhoneBoostActivity.class);
      }

      @Override
      public void onCleanClick() {
        startActivityFromLock(CleanerActivity.class);
      }

      @Override
      public void onCoolerClick() {
        startActivityFromLock(CpuCoolerActivity.class);
      }

      @Override
      public void onBatteryClick() {
        startActivityFromLock(BatterySaverActivity.class);
      }

      @Override
      public void onFlashlightClick() {
        AppUtils.scheduleFlashlightToggle();
      }
    });
  }

  private void startActivityFromLock(Class activityClass) {
    Intent intent = new Intent();
    intent.setClass(getContext(), activityClass);
    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
    // Activity. The extra tells the target it was opened from the lock screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EXTRA_START_FROM_LOCK_SCREEN", true);
    getContext().startActivity(intent);
    // The lock-screen service is stopped only after the activity has been started.
    AppUtils.stopLockScreenService();
  }

  private void registerBatteryReceiver() {
    // The receiver is created once and reused, so every later registration uses the same instance
    // that onDetachedFromWindow unregisters.
    if (batteryReceiver == null) {
      batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // A missing level reads as 0, which shows "0%" with the empty icon. A missing status
          // reads as -1, which counts as not charging.
          int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
          int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
          // Only STATUS_CHARGING counts as charging. A full battery on power reports another
          // status, so it takes the remaining-time branch.
          boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
          tvBatteryPercent.setText(String.format("%s%%", level));
          // 15 and below shows the empty icon: level 15 gets the empty icon, and level 16 gets the
          // green one.
          if (level <= 15) {
            tvBatteryPercent.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_battery_empty), null);
          } else {
            tvBatteryPercent.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_battery_green), null);
          }
          // Both estimates are minutes: getTimeToFullCharge while charging, otherwise
          // getBatteryRemainingTime.
          int minute = isCharging ? DeviceUtils.getTimeToFullCharge(getContext()) : DeviceUtils.getBatteryRemainingTime(getContext());
          if (isCharging) {
            // While charging, an estimate of 0 minutes is shown as fully charged.
            if (minute == 0) {
              tvTitleChargeTime.setText(getContext().getString(R.string.fully_charged));
            } else {
              tvTitleChargeTime.setText(getContext().getString(R.string.time_to_full));
            }
          } else {
            tvTitleChargeTime.setText(getContext().getString(R.string.battery_time) + " " + getContext().getString(R.string.remaining));
          }

          // Zero or negative estimates clear the time text, so only the title is shown.
          if (minute > 0) {
            tvChargeTime.setText(String.format(" %s", AppUtils.formatDuration(minute)));
          } else {
            tvChargeTime.setText("");
          }
        }
      };
    }

    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
    // state at once and fills the views without waiting for a change.
    getContext().registerReceiver(batteryReceiver, batteryLevelFilter);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregisters the same receiver instance registered in initViews.
    getContext().unregisterReceiver(batteryReceiver);
    LogUtils.logAll("LockScreenView onDetachedFromWindow");
  }
}
