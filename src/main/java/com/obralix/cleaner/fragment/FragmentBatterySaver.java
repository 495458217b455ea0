/*
 * Battery-saver variant of the CPU cooler screen. It reuses the parent's scan and boost flow but
 * swaps in battery texts, animations and adapter, and it shows an estimate of the remaining
 * battery time. The estimate is read once during view setup. From the second resume onward, an
 * ACTION_BATTERY_CHANGED receiver that lives between onResume() and onPause() keeps it fresh. The
 * last boost time is kept in Paper storage under its own key, and success is announced by posting
 * a new success fragment on the default EventBus.
 */
package com.obralix.cleaner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.BatterySaverAdapter;
import com.obralix.cleaner.adapter.PhoneBoostAdapter;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.widget.custom.TimeCounter;

import org.greenrobot.eventbus.EventBus;

import io.paperdb.Paper;

public class FragmentBatterySaver extends FragmentCpuCooler  {
    /**
     * Kept so onDestroyView() can unbind the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_estimate_time_battery)
    TimeCounter tvEstimateTimeBattery;
    @BindView(R.id.tv_title_estimated_time)
    TextView tvTitleEstimatedTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battery_saver;
    }

    /**
     * Latest estimate, set in setupViews() and by the receiver and shown by
     * updateSelectedMemory().
     */
    private int remainingBatteryTime = 0;
    private BroadcastReceiver batteryReceiver;

    private boolean hasResumed = false;

    @Override
    public void setupViews() {
        super.setupViews();
        tvNameActivity.setText(R.string.battery_saver);
        clearButton.setText(getString(R.string.save_power));
        tvTitleEstimatedTime.setText(getString(R.string.battery_time) + "\n" + getString(R.string.remaining));

        rcvPhoneBoost.setEmptyText(getString(R.string.no_draining_apps));

        // Gives updateSelectedMemory() a value before any battery broadcast arrives.
        remainingBatteryTime = DeviceUtils.getBatteryRemainingTime(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only from the second onResume() call onward. The first call after
        // creation just sets the flag.
        if(hasResumed) {
            registerBatteryReceiver();
        }
        hasResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next onResume() registers a new receiver.
        if (batteryReceiver != null) {
            getContext().unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
    }

    private void registerBatteryReceiver() {
        // The receiver is created lazily and kept, so onPause() and onDestroyView() can unregister it
        // by reference.
        BroadcastReceiver mBroadcastReceiver = batteryReceiver;
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    remainingBatteryTime = DeviceUtils.getBatteryRemainingTime(getContext());
                    tvEstimateTimeBattery.updateTime(remainingBatteryTime);
                }
            };
            batteryReceiver = mBroadcastReceiver;
        }
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive() also gets the current
        // battery state right after registering, not only on the next change.
        getContext().registerReceiver(mBroadcastReceiver, iFilter);
    }

    @Override
    public PhoneBoostAdapter createAdapter() {
        return new BatterySaverAdapter(getContext(), appList);
    }

    @Override
    public String getScanJsonName() {
        return "battery_scanning.json";
    }

    @Override
    public String getBoostJsonName() {
        return "battery.json";
    }

    @Override
    public String getKillingAppPrefix() {
        // The prefix ends in a newline, so the text after it starts on its own line.
        return getResources().getString(R.string.hibernating) + "\n";
    }

    @Override
    public long getLastBoostTime() {
        // Returns 0L before the first save, which isBoostedRecently() treats as not recent.
        return Paper.book().read("KEY_LAST_TIME_BOOSTING_FROM_BATTERY_SAVER", 0L);
    }

    @Override
    public void saveLastBoostingTime(long now) {
        // Stores the current clock time under the same key that getLastBoostTime() reads.
        Paper.book().write("KEY_LAST_TIME_BOOSTING_FROM_BATTERY_SAVER", System.currentTimeMillis());
    }

    @Override
    protected String getJustBoostedText() {
        return getString(R.string.battery_just_saved);
    }

    @Override
    public void showSuccessScreen() {
        // Posts a fresh success fragment instance for EventBus subscribers to show.
        EventBus.getDefault().post(new FragmentBatterySaverSuccess());
    }

    @Override
    public void updateSelectedMemory() {
        LogUtils.logAll("FragmentBatterySaver refreshTextCounter");
        // Any exception from the counter is printed and swallowed.
        try {
            tvEstimateTimeBattery.updateTime(remainingBatteryTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's two extra fields after the parent has built the view, and keeps the
        // Unbinder for onDestroyView().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(), so the parent tears down first while these fields are
        // still set.
        unbinder.unbind();
        // Unregistering a null receiver throws. That happens when onPause() has already
        // unregistered it, and it is caught here.
        try {
            getActivity().unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
