/*
 * Fills the six view fields of a BaseBoostFragment from an inflated view, and unbind() sets each
 * back to null. BaseBoostFragment null-checks its views in delayed callbacks for this reason.
 */
package com.obralix.cleaner.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;

public class BaseBoostFragment_ViewBinding implements Unbinder {
    private BaseBoostFragment target;

    public BaseBoostFragment_ViewBinding(BaseBoostFragment target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of the wrong type fails at once, with
        // the quoted field name in the error.
        target.lottieScanningAnim = Utils.findRequiredViewAsType(source, R.id.lottie_scanning_anim, "field 'lottieScanningAnim'", LottieAnimationView.class);
        target.flScanAnimContainer = Utils.findRequiredView(source, R.id.fl_scan_anim_container, "field 'flScanAnimContainer'");
        target.tvScanning = Utils.findRequiredView(source, R.id.tv_scanning, "field 'tvScanning'");
        target.imgGiftAds = Utils.findRequiredViewAsType(source, R.id.toolbar_ads, "field 'imgGiftAds'", ImageView.class);
        target.imgIgnoreList = Utils.findRequiredViewAsType(source, R.id.img_toolbar_ignore, "field 'imgIgnoreList'", ImageView.class);
        target.viewAnimation = Utils.findRequiredViewAsType(source, R.id.view_animation, "field 'viewAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        BaseBoostFragment target = this.target;
        // A second unbind() throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieScanningAnim = null;
        target.flScanAnimContainer = null;
        target.tvScanning = null;
        target.imgGiftAds = null;
        target.imgIgnoreList = null;
        target.viewAnimation = null;
    }
}
