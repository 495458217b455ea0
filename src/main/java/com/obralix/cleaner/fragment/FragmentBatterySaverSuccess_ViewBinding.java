/*
 * Extends the success-screen binding with the battery time counter. The parent binds its fields
 * first, and unbind() sets this field to null before the parent clears its own.
 */
package com.obralix.cleaner.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.TimeCounter;

public class FragmentBatterySaverSuccess_ViewBinding extends FragmentCleanSusscess_ViewBinding {
    private FragmentBatterySaverSuccess target;

    public FragmentBatterySaverSuccess_ViewBinding(FragmentBatterySaverSuccess target, View source) {
        super(target, source);
        this.target = target;

        // A required, typed lookup: a missing view or one that is not a TimeCounter fails at once.
        target.tvEstimateTimeBattery = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time_battery, "field 'tvEstimateTimeBattery'", TimeCounter.class);
    }

    @Override
    public void unbind() {
        FragmentBatterySaverSuccess target = this.target;
        // Unbinding twice throws before super.unbind() is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEstimateTimeBattery = null;
        super.unbind();
    }
}
