/*
 * Extends the parent binding with this screen's four views. The parent runs its lookups first,
 * then this class fills the counter, drop and unit fields. On unbind it nulls these fields before
 * the parent clears its own.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.textcounter.CounterView;

public class FragmentCoolerSuccess_ViewBinding extends FragmentCleanSusscess_ViewBinding {
  private FragmentCoolerSuccess target;

  public FragmentCoolerSuccess_ViewBinding(FragmentCoolerSuccess target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.textCounter = Utils.findRequiredViewAsType(source, R.id.textCounter, "field 'textCounter'", CounterView.class);
    target.tvDropped = Utils.findRequiredViewAsType(source, R.id.tv_dropped, "field 'tvDropped'", TextView.class);
    target.tvTempCF = Utils.findRequiredViewAsType(source, R.id.tv_temp_c_f, "field 'tvTempCF'", TextView.class);
    target.tvDroppedCF = Utils.findRequiredViewAsType(source, R.id.tv_dropped_c_f, "field 'tvDroppedCF'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCoolerSuccess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject a second unbind call. The parent's views
    // are released only after this class clears its own.
    this.target = null;

    target.textCounter = null;
    target.tvDropped = null;
    target.tvTempCF = null;
    target.tvDroppedCF = null;

    super.unbind();
  }
}
