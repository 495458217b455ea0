/*
 * Connects ConfirmRatingDialogFragment's layout to its click handler. The constructor looks up
 * btn_dismiss, btn_close and btn_rate in the inflated view and gives each a ButterKnife
 * DebouncingOnClickListener that passes the clicked view to onViewClicked. The three views are
 * kept in fields so that unbind can detach the listeners; the fragment calls unbind from
 * onDestroyView.
 */
package com.obralix.cleaner.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ConfirmRatingDialogFragment_ViewBinding implements Unbinder {
    private ConfirmRatingDialogFragment target;

    private View cancelButton;
    private View laterButton;
    private View rateButton;

    public ConfirmRatingDialogFragment_ViewBinding(ConfirmRatingDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so the layout must
        // contain all three buttons.
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onViewClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        laterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.btn_rate, "method 'onViewClicked'");
        rateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Each instance can unbind only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes that refer to the fragment, so these
        // views stop routing clicks to it.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        laterButton.setOnClickListener(null);
        laterButton = null;
        rateButton.setOnClickListener(null);
        rateButton = null;
    }
}
