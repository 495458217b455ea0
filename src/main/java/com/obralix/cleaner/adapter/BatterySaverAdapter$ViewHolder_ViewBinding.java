/*
 * Binds the one progress bar that the battery-saver row adds on top of the row views bound by the
 * parent binding. Unbind works in reverse: it clears its own field first, then the parent's.
 */
package com.obralix.cleaner.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class BatterySaverAdapter$ViewHolder_ViewBinding extends PhoneBoostAdapter$ViewHolder_ViewBinding {
  private BatterySaverAdapter.ViewHolder target;

  public BatterySaverAdapter$ViewHolder_ViewBinding(BatterySaverAdapter.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.pgBatteryUsed = Utils.findRequiredViewAsType(source, R.id.pg_battery_used, "field 'pgBatteryUsed'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BatterySaverAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgBatteryUsed = null;

    super.unbind();
  }
}
