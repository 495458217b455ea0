/*
 * Adds FragmentCpuCooler's five extra views on top of the parent boost binding. On unbind it
 * clears them, then lets the parent release its own views. A second unbind throws
 * IllegalStateException.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class FragmentCpuCooler_ViewBinding extends FragmentPhoneBoost_ViewBinding {
  private FragmentCpuCooler target;

  public FragmentCpuCooler_ViewBinding(FragmentCpuCooler target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the id is missing or the view has the wrong type, so the layout
    // must contain these views.
    target.tvHeaderHeatingApp = Utils.findRequiredViewAsType(source, R.id.tv_header_heating_app, "field 'tvHeaderHeatingApp'", TextView.class);
    target.imgKillingAppIcon = Utils.findRequiredViewAsType(source, R.id.img_killing_app_icon, "field 'imgKillingAppIcon'", ImageView.class);
    target.rlLayoutAnimationContainer = Utils.findRequiredViewAsType(source, R.id.rl_layout_animation_container, "field 'rlLayoutAnimationContainer'", RelativeLayout.class);
    // tv_temp_c_f is the only optional lookup here: the field stays null when the layout lacks it.
    // That is why setupViews checks tvTempCF before using it.
    target.tvTempCF = Utils.findOptionalViewAsType(source, R.id.tv_temp_c_f, "field 'tvTempCF'", TextView.class);
    target.tvKillingApp = Utils.findRequiredViewAsType(source, R.id.tv_killing_app, "field 'tvKillingApp'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentCpuCooler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else lets the guard above reject a repeat call.
    this.target = null;

    target.tvHeaderHeatingApp = null;
    target.imgKillingAppIcon = null;
    target.rlLayoutAnimationContainer = null;
    target.tvTempCF = null;
    target.tvKillingApp = null;

    super.unbind();
  }
}
