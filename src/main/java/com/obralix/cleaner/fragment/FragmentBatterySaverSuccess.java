/*
 * Battery-saver success screen. It reuses the parent success flow with its own layout and title.
 * In place of a cleaned-RAM count, it puts the estimated extra battery time on a counter and
 * starts that counter.
 */
package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.widget.custom.TimeCounter;

public class FragmentBatterySaverSuccess extends FragmentCleanSusscess {
    @BindView(R.id.tv_estimate_time_battery)
    TimeCounter tvEstimateTimeBattery;

    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_battery_saver_success;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        tvNameActivity.setText(R.string.battery_saver);
        // The just-cleaned label is only set when it is bound.
        if(tvDeviceHasJustClean != null) {
            tvDeviceHasJustClean.setText(getString(R.string.battery_just_saved));
        }
    }

    @Override
    public void showRamCleanedCount() {
        // Replaces the parent's RAM count with the battery time gained. The time is given to the
        // counter before counting starts.
        int extendedTime = DeviceUtils.getBatteryExtendedTime(getActivity());
        tvEstimateTimeBattery.setTime(extendedTime);
        tvEstimateTimeBattery.startCounting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's field after the parent has created the view. onDestroyView() unbinds it
        // after super.onDestroyView().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
