/*
 * Hooks the refuse, close and OK buttons of RequestProVersionDialogFragment's layout to its click
 * handler, which tells them apart by view id. Each view is kept in a field so that unbind can
 * later remove its listener.
 */
package com.obralix.cleaner.fragment.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;

/**
 * Wires three views to onViewClicked.
 */
public class RequestProVersionDialogFragment_ViewBinding implements Unbinder {
    private RequestProVersionDialogFragment target;

    /**
     * proButton holds the btn_refuse view, and cancelButton holds the btn_close view.
     */
    private View proButton;
    private View cancelButton;
    private View okButton;

    public RequestProVersionDialogFragment_ViewBinding(RequestProVersionDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the inflated layout has no view with this id, so binding
        // fails when the view is created rather than at the first click.
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
        proButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.obralix.ccleanerpro.vpnmoba.R.id.btn_ok, "method 'onViewClicked'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind: after the first one, target is null and this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        proButton.setOnClickListener(null);
        proButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
