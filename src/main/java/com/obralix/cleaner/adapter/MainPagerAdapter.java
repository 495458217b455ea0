/*
 * Builds the main pager's pages: a fresh home page at even positions and an ads page at odd ones.
 * There is a single page when AdsUtils reports the pro version, and 200 otherwise.
 */
package com.obralix.cleaner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.fragment.FragmentAdsViewPager;
import com.obralix.cleaner.fragment.FragmentHomeViewPager;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Example: position 0 gives home, 1 gives ads and 2 gives home again; with the single pro
        // page only home is reachable.
        return position % 2 == 0 ? new FragmentHomeViewPager() : new FragmentAdsViewPager();
    }

    @Override
    public int getCount() {
        return AdsUtils.isProVersion() ? 1 : 200;
    }
}
