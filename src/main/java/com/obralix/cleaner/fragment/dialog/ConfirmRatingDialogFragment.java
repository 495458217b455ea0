/*
 * Shows a rate-the-app prompt and reports the user's choice to an optional RatingListener before
 * closing. ButterKnife.bind finds the matching _ViewBinding class, which sends clicks on the three
 * buttons to onViewClicked; onDestroyView releases those bindings again.
 */
package com.obralix.cleaner.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.dialog.base.DelayedDialog;
import com.obralix.cleaner.util.ClickDebouncer;

public class ConfirmRatingDialogFragment extends DelayedDialog {
    Unbinder unbinder;

    RatingListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_confirm_rate_app, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_rate, R.id.btn_close,
            R.id.btn_dismiss})
    public void onViewClicked(View view) {
        // When ClickDebouncer flags the click as rapid, the method returns here, so neither the
        // listener nor dismiss() runs.
        if (ClickDebouncer.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.btn_rate:
                if (listener != null) {
                    listener.onRate();
                }
                break;

            case R.id.btn_dismiss:
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
        }
        // Runs for every accepted click, including btn_close, which has no case of its own; with
        // no listener set, btn_rate and btn_dismiss also just close the dialog.
        dismiss();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {
        void onRate();

        void onDismiss();
    }
}
