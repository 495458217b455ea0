package com.obralix.cleaner.adapter;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.r;

import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.fragment.FragmentAdsViewPager;
import com.obralix.cleaner.fragment.FragmentHomeViewPager;

import java.util.ArrayList;

public class MainPagerAdapter extends r {
    private final ArrayList<i> fragments = new ArrayList<>();

    public MainPagerAdapter(n fm) {
        super(fm);
    }

    @Override
    public i a(int position) {
        // Even positions are home pages and odd ones are ad pages; each call creates a new
        // fragment.
        return position % 2 == 0 ? new FragmentHomeViewPager() : new FragmentAdsViewPager();
    }

    @Override
    public int b() {
        // Pro builds get one home page; others get 200 alternating pages.
        return AdsUtils.isProVersion() ? 1 : 200;
    }
}
