/*
 * Binds BaseShortcutActivity's views by id from a root view and wires two click handlers: the
 * close icon calls onViewClicked and the outer container calls onClickOutside. It keeps its own
 * references to those two views so unbind can still detach their listeners after the target's
 * fields are nulled. unbind may run only once, and it clears every bound field and both listeners.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;

public class BaseShortcutActivity_ViewBinding implements Unbinder {
  private BaseShortcutActivity target;

  /**
   * Held apart from target.imgClose because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View imgCloseView;

  private View rlContainerView;

  public BaseShortcutActivity_ViewBinding(final BaseShortcutActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llCleanResultContainer = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.ll_clean_result_container, "field 'llCleanResultContainer'");
    target.tvProcessesCount = Utils.findRequiredViewAsType(source, com.obralix.ccleanerpro.vpnmoba.R.id.tv_processes_count, "field 'tvProcessesCount'", TextView.class);
    target.tvMemoryCleared = Utils.findRequiredViewAsType(source, com.obralix.ccleanerpro.vpnmoba.R.id.tv_memory_cleared, "field 'tvMemoryCleared'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = view;
    imgCloseView = view;
    // The debouncing listener drops further clicks in the same short window, so quick repeated
    // taps do not call the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.rl_boost_shortcut_container, "field 'rlContainer' and method 'onClickOutside'");
    target.rlContainer = view;
    rlContainerView = view;
    // setOnClickListener also makes the container clickable; the activity's setClickable(false)
    // after binding overrides that until the result is shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOutside();
      }
    });
  }

  @Override
  public void unbind() {
    BaseShortcutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.llCleanResultContainer = null;
    target.tvProcessesCount = null;
    target.tvMemoryCleared = null;
    target.imgClose = null;
    target.rlContainer = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // classes.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
  }
}
