/*
 * Offers two actions on one file, opening it or viewing its properties, in a dialog that closes
 * after either choice. onCreateView reads a FileInfo from the arguments. The properties action
 * passes that same FileInfo to a new FilePropertiesDialogFragment under the same argument key.
 * onStart adjusts the window's dimming, and onDestroyView releases the ButterKnife bindings.
 */
package com.obralix.cleaner.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.dialog.base.DelayedDialog;
import com.obralix.cleaner.model.FileInfo;
import com.obralix.cleaner.util.FileUtils;

import java.io.IOException;

public class LargeFilesActionDialogFragment extends DelayedDialog {

    Unbinder unbinder;

    private FileInfo fileInfo;

    @BindView(R.id.tv_open_file)
    TextView tvOpenFile;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_large_file_action, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // get saved arguments
        fileInfo = (FileInfo) getArguments().getSerializable("BUNDLE_KEY_LARGE_FILE_INFO");

        // setup views
        setupViews(rootView);

        return rootView;
    }

    private void setupViews(View rootView) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // With dimAmount at 0.0, FLAG_DIM_BEHIND darkens nothing, so the screen behind the dialog
        // stays fully visible.
        wlp.dimAmount = 0.0f;
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_open_file, R.id.tv_property_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_file:
                openFile();
                dismiss();
                break;

            case R.id.tv_property_file:
                // showProperties runs before dismiss(), so the new dialog is added through this
                // fragment's FragmentManager while this fragment is still attached.
                showProperties();
                dismiss();
                break;
        }
    }

    private void openFile() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Any IOException caught here is only printed; onViewClicked still closes the dialog
            // afterwards.
            FileUtils.openFile(getContext(), fileInfo.file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showProperties() {
        FilePropertiesDialogFragment dialog = new FilePropertiesDialogFragment();
        Bundle bundle = new Bundle();
        // This is the key FilePropertiesDialogFragment reads in onCreateView; under a different
        // key its fileInfo would be null.
        bundle.putSerializable("BUNDLE_KEY_LARGE_FILE_INFO", fileInfo);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "");
    }
}
