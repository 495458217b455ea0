/*
 * Binds FragmentCleanSusscess fields to views under a root view and routes the back button to
 * onBackClick; unbind clears all of them again. Required lookups throw when a view is missing or
 * of the wrong type, while optional lookups leave the field null, which is why the fragment
 * null-checks tvDesSuccess, tvSuffix, txtDataSize and tvDeviceHasJustClean. rlCleanResultContainer
 * uses a plain findViewById and can also be null.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.textcounter.CounterView;

public class FragmentCleanSusscess_ViewBinding implements Unbinder {
  private FragmentCleanSusscess target;

  private View layoutBackView;

  public FragmentCleanSusscess_ViewBinding(final FragmentCleanSusscess target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves the field null instead of failing.
    target.txtDataSize = Utils.findOptionalViewAsType(source, R.id.textCounter, "field 'txtDataSize'", CounterView.class);
    target.tvSuffix = Utils.findOptionalViewAsType(source, R.id.sufix, "field 'tvSuffix'", TextView.class);
    // Required lookup: a missing or mistyped view throws at bind time.
    target.tvNameActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_activity, "field 'tvNameActivity'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_ads, "field 'imgLogo'", ImageView.class);
    target.tvDesSuccess = Utils.findOptionalViewAsType(source, R.id.tv_description_success, "field 'tvDesSuccess'", TextView.class);
    target.viewAdsLargeNative = Utils.findRequiredViewAsType(source, R.id.view_large_ads_native, "field 'viewAdsLargeNative'", FrameLayout.class);
    target.viewAdsLargeNativeTwo = Utils.findRequiredViewAsType(source, R.id.view_large_ads_native_two, "field 'viewAdsLargeNativeTwo'", FrameLayout.class);
    target.viewAdsLargeNativeThree = Utils.findRequiredViewAsType(source, R.id.view_large_ads_native_three, "field 'viewAdsLargeNativeThree'", FrameLayout.class);
    target.rlCleanResultContainer = source.findViewById(R.id.rl_clean_result_container);
    target.tvDeviceHasJustClean = Utils.findOptionalViewAsType(source, R.id.tv_device_has_just_clean, "field 'tvDeviceHasJustClean'", TextView.class);
    layoutBackView = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    // The debouncing listener drops rapid repeat clicks before calling onBackClick.
    layoutBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCleanSusscess target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDataSize = null;
    target.tvSuffix = null;
    target.tvNameActivity = null;
    target.imgLogo = null;
    target.tvDesSuccess = null;
    target.viewAdsLargeNative = null;
    target.viewAdsLargeNativeTwo = null;
    target.viewAdsLargeNativeThree = null;
    target.rlCleanResultContainer = null;
    target.tvDeviceHasJustClean = null;

    // Removing the listener keeps the view from holding a reference to the fragment after unbind.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
