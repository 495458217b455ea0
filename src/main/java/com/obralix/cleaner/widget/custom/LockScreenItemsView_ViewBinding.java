/*
 * Looks up the five item layouts of a LockScreenItemsView and stores each one both in its target
 * field and in a private field here. It then attaches a debouncing click listener that forwards to
 * the target's onViewClicked. The private copies let unbind detach the listeners even after the
 * target's fields are cleared. unbind undoes all of this once and throws if it is called again.
 */
package com.obralix.cleaner.widget.custom;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LockScreenItemsView_ViewBinding implements Unbinder {
  private LockScreenItemsView target;

  /**
   * Held so unbind can remove the listeners; each refers to the same view as the matching target
   * field.
   */
  private View boostView;
  private View cleanView;
  private View coolerView;
  private View batteryView;
  private View flashlightView;

  public LockScreenItemsView_ViewBinding(LockScreenItemsView target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent from the
    // source view.
    view = Utils.findRequiredView(source, R.id.item_boost, "field 'itemBoost' and method 'onViewClicked'");
    // castView fails if the found view is not a LinearLayout, so the layout must use that type for
    // all five items.
    target.itemBoost = Utils.castView(view, R.id.item_boost, "field 'itemBoost'", LinearLayout.class);
    boostView = view;
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts after each
    // click, so a fast double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clean, "field 'itemClean' and method 'onViewClicked'");
    target.itemClean = Utils.castView(view, R.id.item_clean, "field 'itemClean'", LinearLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cooler, "field 'itemCooler' and method 'onViewClicked'");
    target.itemCooler = Utils.castView(view, R.id.item_cooler, "field 'itemCooler'", LinearLayout.class);
    coolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_battery, "field 'itemBattery' and method 'onViewClicked'");
    target.itemBattery = Utils.castView(view, R.id.item_battery, "field 'itemBattery'", LinearLayout.class);
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_flashlight, "field 'itemFlashlight' and method 'onViewClicked'");
    target.itemFlashlight = Utils.castView(view, R.id.item_flashlight, "field 'itemFlashlight'", LinearLayout.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenItemsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail at the check above.
    this.target = null;

    target.itemBoost = null;
    target.itemClean = null;
    target.itemCooler = null;
    target.itemBattery = null;
    target.itemFlashlight = null;

    // Detaching the listeners stops clicks from reaching a view that is no longer bound.
    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
  }
}
