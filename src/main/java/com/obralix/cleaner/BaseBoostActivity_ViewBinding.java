/*
 * Fills BaseBoostActivity's banner container from the given root view, and clears it again in
 * unbind.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class BaseBoostActivity_ViewBinding implements Unbinder {
  private BaseBoostActivity target;

  public BaseBoostActivity_ViewBinding(BaseBoostActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the layout lacks this id or the view is not a FrameLayout.
    target.flBannerAdsContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_ads_container, "field 'flBannerAdsContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseBoostActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBannerAdsContainer = null;
  }
}
