/*
 * Binds NavigationView's version label and its two NavigationItem fields. It registers a
 * debouncing click listener on eleven menu views, and each listener forwards to onViewClicked.
 * Every listener view is also kept in a private field so unbind can detach it. unbind clears the
 * three target fields and all eleven listeners, and it may run only once.
 */
package com.obralix.cleaner.widget.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;

  /**
   * One field per clickable view. Only promotion and requestProVersion also go into target fields;
   * the other nine are needed only for their clicks.
   */
  private View promotionView;
  private View requestProVersionView;
  private View imageView;
  private View deviceInfoView;
  private View largeFilesView;
  private View ignoreListView;
  private View settingView;
  private View feedbackView;
  private View rateUsView;
  private View moreAppView;
  private View shareView;

  public NavigationView_ViewBinding(NavigationView target, View source) {
    this.target = target;

    View view;
    // The version label takes no clicks, so it is only looked up as a typed field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // A missing promotion id fails the binding with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.promotion, "field 'promotion' and method 'onViewClicked'");
    // The promotion and upgrade entries must be NavigationItem views, or castView fails.
    target.promotion = Utils.castView(view, R.id.promotion, "field 'promotion'", NavigationItem.class);
    promotionView = view;
    // All these listeners share one debouncing state, so a second tap on any menu view right after
    // the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.request_pro_version, "field 'requestProVersion' and method 'onViewClicked'");
    target.requestProVersion = Utils.castView(view, R.id.request_pro_version, "field 'requestProVersion'", NavigationItem.class);
    requestProVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are only click targets, and their descriptions name just the method,
    // because NavigationView has no field for them.
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_info, "method 'onViewClicked'");
    deviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_files, "method 'onViewClicked'");
    largeFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ignore_list, "method 'onViewClicked'");
    ignoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us, "method 'onViewClicked'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_app, "method 'onViewClicked'");
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NavigationView target = this.target;
    // Calling unbind after unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above.
    this.target = null;

    // Only the three fields that the constructor set are cleared on the target.
    target.tvVersion = null;
    target.promotion = null;
    target.requestProVersion = null;

    // Each listener is removed before its reference is dropped, so a later tap on a view still on
    // screen does not call into the unbound NavigationView.
    promotionView.setOnClickListener(null);
    promotionView = null;
    requestProVersionView.setOnClickListener(null);
    requestProVersionView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    deviceInfoView.setOnClickListener(null);
    deviceInfoView = null;
    largeFilesView.setOnClickListener(null);
    largeFilesView = null;
    ignoreListView.setOnClickListener(null);
    ignoreListView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
