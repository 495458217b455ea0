/*
 * Adapter for the lock-screen ViewPager with exactly two pages. Page 1 holds the lock-screen
 * layout, and page 0 is an empty RelativeLayout that the user can swipe to. Each page view is
 * itself the key object that ViewPager tracks.
 */
package com.obralix.cleaner.widget.custom.lockscreen;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LockScreenPagerAdapter extends PagerAdapter {

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup contentViewContainer;
    // Only position 1 inflates the lock-screen content; any other position gets an empty layout.
    if (position == 1) {
      contentViewContainer = (ViewGroup) LayoutInflater.from(container.getContext())
          .inflate(R.layout.lock_screen_container, container, false);
    } else
      contentViewContainer = new RelativeLayout(container.getContext());
    // The page is inflated without attaching (false) and then added here, because ViewPager
    // expects instantiateItem to add the view itself.
    container.addView(contentViewContainer);
    return contentViewContainer;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // This identity check works because instantiateItem returns the page view as its key.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
