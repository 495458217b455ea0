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
import com.obralix.cleaner.util.AppUtils;

import io.paperdb.Paper;

/**
 * Offers the pro version. A click on the first bound view records that the user declined removing
 * ads, and the OK button opens the pro version's store page. Every button closes the dialog.
 */
public class RequestProVersionDialogFragment extends DelayedDialog {

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_request_pro_version, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_refuse,
            R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        // A click on btn_close matches no case and only closes the dialog.
        switch (view.getId()) {
            case R.id.btn_refuse: {
                // Written to Paper's default book, so the refusal persists across app restarts.
                Paper.book().write("KEY_USER_REFUSED_TO_REMOVED_ADS", true);
                break;
            }
            case R.id.btn_ok: {
                openProVersion();
                break;
            }
        }
        dismiss();
    }

    private void openProVersion() {
        AppUtils.openMarketPage(getContext());
    }
}
