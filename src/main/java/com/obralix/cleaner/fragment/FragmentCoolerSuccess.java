/*
 * Shows the result screen after a CPU cool-down by reusing the parent success screen with a new
 * title and "just cooled" text. It also shows a unit label and an animated counter that runs from
 * zero to the current CPU temperature, and it sets the drop figure to the CPU temperature margin.
 * The unit letter depends only on whether Paper holds a "temp" key. ButterKnife binds the views
 * after the parent has built them, and onDestroyView releases those bindings.
 */
package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.widget.textcounter.CounterView;
import com.obralix.cleaner.widget.textcounter.formatters.CounterFormatter2;

import io.paperdb.Paper;

public class FragmentCoolerSuccess extends FragmentCleanSusscess {

    @BindView(R.id.textCounter)
    CounterView textCounter;
    @BindView(R.id.tv_dropped)
    TextView tvDropped;
    @BindView(R.id.tv_temp_c_f)
    TextView tvTempCF;
    @BindView(R.id.tv_dropped_c_f)
    TextView tvDroppedCF;
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cpu_cooler_success;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        tvNameActivity.setText(R.string.cpu_cooler);
        // The "just cleaned" text view can be null here, so it is set only when present.
        if (tvDeviceHasJustClean != null) {
            tvDeviceHasJustClean.setText(getString(R.string.cpu_just_cooled));
        }
        textCounter.setFormatter(new CounterFormatter2());
        // Only whether the key exists matters, not its stored value: both labels show F when it
        // exists and C otherwise.
        if (Paper.book().exist("temp")) {
            tvTempCF.setText("F");
            tvDroppedCF.setText("F");
        } else {
            tvTempCF.setText("C");
            tvDroppedCF.setText("C");
        }
    }

    @Override
    public void showRamCleanedCount() {
        int droppedTemperature = DeviceUtils.getCpuTempMargin(getContext());
        int temperature = DeviceUtils.getCpuTemp(getActivity());
        // For a reading of 42 the counter animates from 0 to 42 and is formatted by
        // CounterFormatter2. The drop label shows the margin value, not the difference between two
        // readings.
        textCounter.setStartValue(0.0F);
        textCounter.setEndValue(temperature);
        textCounter.start();
        tvDropped.setText((String.valueOf(droppedTemperature)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear these field bindings. Calling unbind a
        // second time on it throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
