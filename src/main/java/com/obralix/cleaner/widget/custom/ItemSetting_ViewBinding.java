/*
 * Binds ItemSetting's four view fields by id from the source view and nulls them on unbind. Each
 * lookup fails with an error naming the field if the id is missing or the view is not of the
 * expected type.
 */
package com.obralix.cleaner.widget.custom;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ItemSetting_ViewBinding implements Unbinder {
  private ItemSetting target;

  public ItemSetting_ViewBinding(ItemSetting target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchCompat.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemSetting target = this.target;
    // Unbind may run only once; the nulled target is the mark that the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchButton = null;
    target.rlContainer = null;
    target.tvCreate = null;
  }
}
