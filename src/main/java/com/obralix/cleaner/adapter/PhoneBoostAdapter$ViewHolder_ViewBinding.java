/*
 * Binds the row views of a PhoneBoostAdapter.ViewHolder by id when the holder is created. Four
 * views use ButterKnife's required or optional lookups, which name the field in any lookup error.
 * viewContainer uses a plain findViewById, so it may stay null.
 */
package com.obralix.cleaner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

/**
 * Fills the holder's view fields from the row view, and unbind() clears them again.
 */
public class PhoneBoostAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the bindings as cleared.
   */
  private PhoneBoostAdapter.ViewHolder target;

  @UiThread
  public PhoneBoostAdapter$ViewHolder_ViewBinding(PhoneBoostAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIconApp = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIconApp'", ImageView.class);
    target.tvNameApp = Utils.findRequiredViewAsType(source, R.id.tv_name_app, "field 'tvNameApp'", TextView.class);
    // Optional lookup: tvMemory stays null when the row layout has no tv_memory view, which is why
    // ViewHolder.bind checks it before use.
    target.tvMemory = Utils.findOptionalViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.choice_radio, "field 'radioButton'", RadioButton.class);
    target.viewContainer = source.findViewById(R.id.item_container);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBoostAdapter.ViewHolder target = this.target;
    // target is nulled first, so a second call to unbind() is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIconApp = null;
    target.tvNameApp = null;
    target.tvMemory = null;
    target.radioButton = null;
    target.viewContainer = null;
  }
}
