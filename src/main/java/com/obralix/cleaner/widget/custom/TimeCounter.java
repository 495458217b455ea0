/*
 * Compound view that shows a duration held in minutes as animated hour and minute counters. The
 * base constructor reads the counterTextSize attribute into textSize before initViews applies that
 * size to all four bound views. Callers either call setTime and then startCounting to count up
 * from zero, or call updateTime to jump straight to a value.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.widget.textcounter.CounterView;

public class TimeCounter extends BaseCustomView {
  @BindView(R.id.counter_view_hours)
  CounterView counterViewHours;
  @BindView(R.id.tv_h)
  TextView tvH;
  @BindView(R.id.counter_view_minutes)
  CounterView counterViewMinutes;
  @BindView(R.id.tv_m)
  TextView tvM;

  // total time in minutes
  private int time;
  private int textSize;

  public TimeCounter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initAttrs(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeCounter, 0, 0);
    try {
      // getDimension returns pixels, and the default of 12 is also read as pixels. The cast drops
      // the fraction, so 14.7px becomes 14.
      textSize = (int) typedArray.getDimension(R.styleable.TimeCounter_counterTextSize, 12);
      LogUtils.logAll("TimeCounter initAttrs", textSize);
    } finally {
      typedArray.recycle();
    }

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.time_counter;
  }

  @Override
  protected void initViews() {
    configureCounter(counterViewHours);
    configureCounter(counterViewMinutes);
    // COMPLEX_UNIT_PX is used because textSize is already in pixels; any other unit would scale
    // the size a second time.
    counterViewHours.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    counterViewMinutes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tvH.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tvM.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  private void configureCounter(CounterView counterView) {
    counterView.setAutoStart(false);
    // The counters are animated by hand: 3 is added every 50 ms, and startCounting begins them.
    counterView.setIncrement(3f);
    counterView.setTimeInterval(50);
  }

  public void setTime(int time) {
    this.time = time;
  }

  /**
   * Uses the value last given to setTime, which is 0 if setTime was never called. Both counters
   * restart from 0 each time.
   */
  public void startCounting() {
    counterViewHours.setStartValue(0f);
    counterViewMinutes.setStartValue(0f);
    // 135 minutes gives 2 hours and 15 minutes. A negative value truncates toward zero, so -75
    // gives -1 and -15.
    int hours = time / 60;
    int minutes = time % 60;
    counterViewHours.setEndValue(hours);
    counterViewMinutes.setEndValue(minutes);
    counterViewHours.start();
    counterViewMinutes.start();
  }

  /**
   * Sets the counters' current values directly without animating, using the same split as
   * startCounting.
   */
  public void updateTime(int time) {
    setTime(time);
    int hours = this.time / 60;
    int minutes = this.time % 60;
    counterViewHours.setCurrentTextValue(hours);
    counterViewMinutes.setCurrentTextValue(minutes);
  }
}
