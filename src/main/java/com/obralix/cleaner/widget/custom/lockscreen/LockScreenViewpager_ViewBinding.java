/*
 * ButterKnife binder that fills LockScreenViewpager's ViewPager field from the inflated layout and
 * clears it on unbind.
 */
package com.obralix.cleaner.widget.custom.lockscreen;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LockScreenViewpager_ViewBinding implements Unbinder {
  private LockScreenViewpager target;

  public LockScreenViewpager_ViewBinding(LockScreenViewpager target, View source) {
    this.target = target;

    // Throws if the layout has no ViewPager with this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_lock_screen, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LockScreenViewpager target = this.target;
    // The first unbind clears the target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
