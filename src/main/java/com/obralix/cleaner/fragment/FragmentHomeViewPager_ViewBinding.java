/*
 * Binds FragmentHomeViewPager's four views and routes clicks on arc_left and arc_right to
 * onClickBoost and onClickClean through DebouncingOnClickListener. It implements Unbinder
 * directly, without a parent binding. The two clickable views are kept so unbind can remove their
 * listeners. Unbind also nulls the fragment's fields and throws IllegalStateException if it is
 * called again.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.circleprogress.ArcProgress;

public class FragmentHomeViewPager_ViewBinding implements Unbinder {
  private FragmentHomeViewPager target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View boostView;

  private View cleanView;

  /**
   * target is final because the anonymous listeners capture it and call its methods.
   */
  public FragmentHomeViewPager_ViewBinding(final FragmentHomeViewPager target, View source) {
    this.target = target;

    target.arcRAM = Utils.findRequiredViewAsType(source, R.id.arc_ram, "field 'arcRAM'", ArcProgress.class);
    target.arcStorage = Utils.findRequiredViewAsType(source, R.id.arc_storage, "field 'arcStorage'", ArcProgress.class);
    target.txtRamMemory = Utils.findRequiredViewAsType(source, com.obralix.ccleanerpro.vpnmoba.R.id.txt_ram_memory, "field 'txtRamMemory'", TextView.class);
    target.txtStorageMemory = Utils.findRequiredViewAsType(source, com.obralix.ccleanerpro.vpnmoba.R.id.txt_storage_memory, "field 'txtStorageMemory'", TextView.class);
    // The plain findRequiredView is used because only the click listener is needed, not a typed
    // field. The text names the method for the error raised when the view is missing.
    boostView = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.arc_left, "method 'onClickBoost'");
    boostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoost();
      }
    });
    cleanView = Utils.findRequiredView(source, R.id.arc_right, "method 'onClickClean'");
    cleanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClean();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHomeViewPager target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arcRAM = null;
    target.arcStorage = null;
    target.txtRamMemory = null;
    target.txtStorageMemory = null;

    // Removing the listeners drops their captured reference to the fragment, and the views
    // themselves are then released.
    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
