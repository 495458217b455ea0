/*
 * Wires IgnoreListActivity's fields to its layout views and routes clicks on the plus button to
 * onEventClick and clicks on the back area to onEventBack. The two clicked views are kept so that
 * unbind can detach their listeners after nulling the fields.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class IgnoreListActivity_ViewBinding implements Unbinder {
  private IgnoreListActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View toolbarAdsView;

  private View layoutBackView;

  public IgnoreListActivity_ViewBinding(final IgnoreListActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_ignore_apps, "field 'viewRoot'");
    target.tvNameActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_activity, "field 'tvNameActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ads, "field 'imgLogo' and method 'onEventClick'");
    target.imgLogo = Utils.castView(view, R.id.toolbar_ads, "field 'imgLogo'", ImageView.class);
    toolbarAdsView = view;
    // A debounced listener, so a rapid second tap is dropped instead of opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventClick();
      }
    });
    target.toolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    target.imgClear = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imgClear'");
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onEventBack'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventBack();
      }
    });
  }

  @Override
  public void unbind() {
    IgnoreListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.tvNameActivity = null;
    target.imgLogo = null;
    target.toolBar = null;
    target.imgClear = null;

    toolbarAdsView.setOnClickListener(null);
    toolbarAdsView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
