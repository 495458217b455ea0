/*
 * Binds FragmentClean fields to views under a root view and routes the back and clear buttons to
 * onViewClicked and onClickClear. The superclass constructor runs first so the BaseBoostFragment
 * fields are bound before these, and unbind clears this class's fields and listeners before
 * calling super.unbind. Every field here uses a required lookup that throws on a missing view,
 * except tvSuffix, which is optional and left null when absent.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

public class FragmentClean_ViewBinding extends BaseBoostFragment_ViewBinding {
  private FragmentClean target;

  private View layoutBackView;

  private View clearButtonView;

  public FragmentClean_ViewBinding(final FragmentClean target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back view serves both as the layoutBack field and as the click target, so it is kept to
    // detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcvClean = Utils.findRequiredViewAsType(source, R.id.rcv_phone_boost, "field 'rcvClean'", CustomRecyclerView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'layoutHeader'", RelativeLayout.class);
    target.textCounter = Utils.findRequiredViewAsType(source, R.id.textCounter, "field 'textCounter'", TextView.class);
    // Optional lookup: the field stays null for a layout without this id.
    target.tvSuffix = Utils.findOptionalViewAsType(source, R.id.sufix, "field 'tvSuffix'", TextView.class);
    target.bottom_lin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottom_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClickClear'");
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", Button.class);
    clearButtonView = view;
    // Debouncing drops rapid repeat taps on the clean button, in addition to the fragment
    // disabling it once a clean starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.txt_memory, "field 'tvMemory'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'viewContainer'");
    target.tvNameActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_activity, "field 'tvNameActivity'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDes'", TextView.class);
    target.tvAppClean = Utils.findRequiredViewAsType(source, R.id.tv_app_clean, "field 'tvAppClean'", TextView.class);
    target.tvXxAppFound = Utils.findRequiredViewAsType(source, R.id.tv_xx_app_found, "field 'tvXxAppFound'", TextView.class);
    target.rbPhoneBoostSelectAll = Utils.findRequiredViewAsType(source, R.id.rb_phone_boost_select_all, "field 'rbPhoneBoostSelectAll'", RadioButton.class);
    target.llSelectAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_all_container, "field 'llSelectAllContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentClean target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBack = null;
    target.rcvClean = null;
    target.layoutHeader = null;
    target.textCounter = null;
    target.tvSuffix = null;
    target.bottom_lin = null;
    target.clearButton = null;
    target.tvMemory = null;
    target.viewContainer = null;
    target.tvNameActivity = null;
    target.tvDes = null;
    target.tvAppClean = null;
    target.tvXxAppFound = null;
    target.rbPhoneBoostSelectAll = null;
    target.llSelectAllContainer = null;

    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

    // The base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
