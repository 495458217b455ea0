/*
 * Extends the CPU cooler binding with the battery estimate counter and its title. They are bound
 * after the parent's fields and set to null before the parent unbinds its own. A second unbind()
 * throws.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.TimeCounter;

public class FragmentBatterySaver_ViewBinding extends FragmentCpuCooler_ViewBinding {
    private FragmentBatterySaver target;

    public FragmentBatterySaver_ViewBinding(FragmentBatterySaver target, View source) {
        super(target, source);
        this.target = target;

        // Both lookups are required and typed, so a missing view or the wrong class fails after
        // the parent's fields are already set.
        target.tvEstimateTimeBattery = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time_battery, "field 'tvEstimateTimeBattery'", TimeCounter.class);
        target.tvTitleEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_title_estimated_time, "field 'tvTitleEstimatedTime'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentBatterySaver target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEstimateTimeBattery = null;
        target.tvTitleEstimatedTime = null;
        super.unbind();
    }
}
