/*
 * ButterKnife binding for FragmentPhoneBoost. The constructor lets the base binding fill inherited
 * fields first, then looks up each view by id, casts it, assigns it, and wires the clear and back
 * clicks to the fragment. unbind nulls every field, detaches both listeners and then calls the
 * base unbind; a second call throws.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;

/**
 * Fills FragmentPhoneBoost's view fields and click handlers from the inflated layout. unbind() reverses
 * all of it.
 */
public class FragmentPhoneBoost_ViewBinding extends BaseBoostFragment_ViewBinding {
    /**
     * Non-null only while bound, and unbind uses it to detect a repeated call.
     */
    private FragmentPhoneBoost target;

    private View viewClearButton;

    private View viewLayoutBack;

    /**
     * ButterKnife.bind, called in BindingFragment.onCreateView, creates this binding for the
     * fragment.
     */
    public FragmentPhoneBoost_ViewBinding(final FragmentPhoneBoost target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or the view has another type, so a layout
        // change fails here rather than later.
        target.rcvPhoneBoost = Utils.findRequiredViewAsType(source, R.id.rcv_phone_boost, "field 'rcvPhoneBoost'", CustomRecyclerView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'layoutHeader'", RelativeLayout.class);
        // Optional lookups return null when the id is absent from the layout, instead of throwing.
        target.textCounter = Utils.findOptionalViewAsType(source, R.id.textCounter, "field 'textCounter'", TextView.class);
        target.tvSuffix = Utils.findOptionalViewAsType(source, R.id.sufix, "field 'tvSuffix'", TextView.class);
        target.bottom_lin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottom_lin'", LinearLayout.class);
        // The clear button view is held here so unbind() can remove its listener. The same view is also
        // cast into target.clearButton.
        viewClearButton = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClickClear'");
        target.clearButton = Utils.castView(viewClearButton, R.id.clear_button, "field 'clearButton'", Button.class);
        // DebouncingOnClickListener drops a click that arrives right after another, which keeps a
        // double tap from starting onClickClear twice.
        viewClearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear();
            }
        });
        // tvMemory is optional as well, so initViews checks it before setting the memory text.
        target.tvMemory = Utils.findOptionalViewAsType(source, R.id.txt_memory, "field 'tvMemory'", TextView.class);
        target.viewAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'viewAnimation'", LottieAnimationView.class);
        target.viewContainer = Utils.findRequiredView(source, R.id.layout_container, "field 'viewContainer'");
        target.tvNameActivity = Utils.findRequiredViewAsType(source, R.id.tv_name_activity, "field 'tvNameActivity'", TextView.class);
        target.tvXxAppFound = Utils.findRequiredViewAsType(source, R.id.tv_xx_app_found, "field 'tvXxAppFound'", TextView.class);
        target.rbPhoneBoostSelectAll = Utils.findRequiredViewAsType(source, R.id.rb_phone_boost_select_all, "field 'rbPhoneBoostSelectAll'", RadioButton.class);
        target.llSelectAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_select_all_container, "field 'llSelectAllContainer'", LinearLayout.class);
        // layout_back has no field on the fragment. Only its click listener is set, so the view is
        // kept here for unbind().
        viewLayoutBack = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
        viewLayoutBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentPhoneBoost target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above.
        this.target = null;

        target.rcvPhoneBoost = null;
        target.layoutHeader = null;
        target.textCounter = null;
        target.tvSuffix = null;
        target.bottom_lin = null;
        target.clearButton = null;
        target.tvMemory = null;
        target.viewAnimation = null;
        target.viewContainer = null;
        target.tvNameActivity = null;
        target.tvXxAppFound = null;
        target.rbPhoneBoostSelectAll = null;
        target.llSelectAllContainer = null;

        // The listeners are removed so the views no longer reference the fragment after unbinding.
        viewClearButton.setOnClickListener(null);
        viewClearButton = null;
        viewLayoutBack.setOnClickListener(null);
        viewLayoutBack = null;

        // The base binding releases the inherited fields last, reversing the constructor's order.
        super.unbind();
    }
}
