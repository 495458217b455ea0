/*
 * Lock-screen container that wraps a two-page ViewPager and opens on page 1, which holds the
 * lock-screen content. Swiping to page 0, the empty page, tells the registered
 * OnFirstPageListener, so the owner can react.
 */
package com.obralix.cleaner.widget.custom.lockscreen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.widget.custom.BaseCustomView;

public class LockScreenViewpager extends BaseCustomView {
  @BindView(R.id.vp_lock_screen)
  ViewPager viewPager;

  /**
   * This initializer runs after the base constructor, which means after initViews has already set
   * pagerAdapter and attached an adapter to viewPager.
   */
  LockScreenPagerAdapter pagerAdapter = new LockScreenPagerAdapter();
  private OnFirstPageListener listener;

  public LockScreenViewpager(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.lock_screen_viewpager;
  }

  public LockScreenViewpager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    pagerAdapter = new LockScreenPagerAdapter();
    viewPager.setAdapter(pagerAdapter);
    // Starting on page 1 puts the empty page 0 on the left, so a swipe to it is what fires
    // onFirstPageSelected.
    viewPager.setCurrentItem(1);
  }

  @Override
  protected void onViewReady() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        LogUtils.logAll("LockScreenViewpager onPageSelected", position);
        // Page 0 is ignored when no listener is set, and selecting page 1 never notifies.
        if (position == 0 && listener != null)
          listener.onFirstPageSelected();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * The listener can be set or replaced at any time, and the page-change callback reads it on each
   * selection.
   */
  public void setListener(OnFirstPageListener listener) {
    this.listener = listener;
  }

  public interface OnFirstPageListener {
    public void onFirstPageSelected();
  }
}
