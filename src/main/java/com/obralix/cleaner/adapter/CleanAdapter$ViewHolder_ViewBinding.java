/*
 * Looks up the five views of a cache-list row and stores them in the row holder's fields. Unbind
 * nulls each field so the holder no longer references the views. A lookup fails with a message
 * naming the field if a required view is absent or of the wrong type.
 */
package com.obralix.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class CleanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CleanAdapter.ViewHolder target;

  public CleanAdapter$ViewHolder_ViewBinding(CleanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIconApp = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIconApp'", ImageView.class);
    target.tvNameApp = Utils.findRequiredViewAsType(source, R.id.tv_name_app, "field 'tvNameApp'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.choice_radio, "field 'radioButton'", RadioButton.class);
    // The container is held as a plain View, so no type check applies to it.
    target.viewContainer = Utils.findRequiredView(source, R.id.item_container, "field 'viewContainer'");
  }

  @Override
  public void unbind() {
    CleanAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIconApp = null;
    target.tvNameApp = null;
    target.tvMemory = null;
    target.radioButton = null;
    target.viewContainer = null;
  }
}
