/*
 * A pager page that inflates a layout holding an ad container and fills that container with the
 * top banner each time the page resumes.
 */
package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.ads.BannerAdsUtils;

/**
 * Page that holds a top banner. The banner is requested each time onResume() runs, not only on creation.
 */
public class FragmentAdsViewPager extends Fragment {
    @BindView(R.id.ads_container)
    ViewGroup viewAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ads_viewpager, container, false);
        // Binding must happen here, before onResume() passes viewAds to the banner helper.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logAll("FragmentAdsViewPager onResume");
        BannerAdsUtils.showTopBanner(viewAds);
    }
}
