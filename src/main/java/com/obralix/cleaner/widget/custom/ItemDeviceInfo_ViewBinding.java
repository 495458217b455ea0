/*
 * Connects ItemDeviceInfo's two text view fields to the tv_title and tv_value children of the
 * source view, and clears them again on unbind.
 */
package com.obralix.cleaner.widget.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ItemDeviceInfo_ViewBinding implements Unbinder {
  private ItemDeviceInfo target;

  public ItemDeviceInfo_ViewBinding(ItemDeviceInfo target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemDeviceInfo target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
  }
}
