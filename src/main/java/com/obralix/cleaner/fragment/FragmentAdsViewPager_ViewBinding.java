/*
 * Assigns the fragment's ad container from the inflated view and sets it back to null on unbind().
 * Unbinding twice throws.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class FragmentAdsViewPager_ViewBinding implements Unbinder {
    private FragmentAdsViewPager target;

    public FragmentAdsViewPager_ViewBinding(FragmentAdsViewPager target, View source) {
        this.target = target;

        // The container must exist and be a ViewGroup, or binding fails at once.
        target.viewAds = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'viewAds'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        FragmentAdsViewPager target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAds = null;
    }
}
