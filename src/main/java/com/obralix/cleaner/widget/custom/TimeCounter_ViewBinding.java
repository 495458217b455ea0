/*
 * ButterKnife binder that fills TimeCounter's four annotated view fields from the inflated layout
 * and clears them again on unbind.
 */
package com.obralix.cleaner.widget.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.textcounter.CounterView;

public class TimeCounter_ViewBinding implements Unbinder {
  private TimeCounter target;

  public TimeCounter_ViewBinding(TimeCounter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or if the view is not
    // of the given type. The string names the field in that error.
    target.counterViewHours = Utils.findRequiredViewAsType(source, R.id.counter_view_hours, "field 'counterViewHours'", CounterView.class);
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.counterViewMinutes = Utils.findRequiredViewAsType(source, R.id.counter_view_minutes, "field 'counterViewMinutes'", CounterView.class);
    target.tvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tvM'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeCounter target = this.target;
    // An unbinder can be used only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be freed while the TimeCounter itself is still
    // referenced.
    target.counterViewHours = null;
    target.tvH = null;
    target.counterViewMinutes = null;
    target.tvM = null;
  }
}
