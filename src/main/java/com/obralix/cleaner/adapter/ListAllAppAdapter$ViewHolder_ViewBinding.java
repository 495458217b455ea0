/*
 * Binds an app row's icon, name, action icon and container to the holder's fields, and nulls them
 * on unbind. A missing or mistyped view makes the lookup fail with a message naming the field.
 */
package com.obralix.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ListAllAppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListAllAppAdapter.ViewHolder target;

  public ListAllAppAdapter$ViewHolder_ViewBinding(ListAllAppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_app, "field 'tvName'", TextView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    // The container is type-checked as a RelativeLayout, matching the holder field.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListAllAppAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.imgPlus = null;
    target.rlContainer = null;
  }
}
