/*
 * Shows one file's name, location, type, size and last-modified date in a dialog that spans most
 * of the screen width. onCreateView reads a FileInfo from the arguments and, once ButterKnife has
 * set the TextView fields, fills them through bindProperties. onStart widens the window, and the
 * OK view closes the dialog after a short delay.
 */
package com.obralix.cleaner.fragment.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.dialog.base.DelayedDialog;
import com.obralix.cleaner.model.FileInfo;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.util.DateFormatter;
import com.obralix.cleaner.util.FileUtils;
import com.obralix.cleaner.util.StorageUtils;

public class FilePropertiesDialogFragment extends DelayedDialog {

    Unbinder unbinder;

    private FileInfo fileInfo;

    @BindView(R.id.tv_name_properties)
    TextView tvNameProperties;
    @BindView(R.id.tv_location_properties)
    TextView tvLocationProperties;
    @BindView(R.id.tv_type_properties)
    TextView tvTypeProperties;
    @BindView(R.id.tv_filesize_properties)
    TextView tvFilesizeProperties;
    @BindView(R.id.tv_date_properties)
    TextView tvDateProperties;
    @BindView(R.id.tv_ok_properties)
    TextView tvOkProperties;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_large_file_properties, container, false);
        unbinder = ButterKnife.bind(this, view);

        // get saved arguments
        fileInfo = (FileInfo) getArguments().getSerializable("BUNDLE_KEY_LARGE_FILE_INFO");
        // Must run after ButterKnife.bind, which sets the TextView fields. The caller must supply
        // a FileInfo under BUNDLE_KEY_LARGE_FILE_INFO, as
        // LargeFilesActionDialogFragment.showProperties does; without it fileInfo is null and
        // bindProperties throws.
        bindProperties(view);
        return view;
    }


    private void bindProperties(View rootView) {
        tvNameProperties.setText(fileInfo.getFileName());
        tvLocationProperties.setText(FileUtils.getLocation(fileInfo.file));
        // Only the file name is passed, so the type comes from the name and not from the file's
        // contents.
        tvTypeProperties.setText(FileUtils.getFileType(getContext(), fileInfo.getFileName()));
        tvFilesizeProperties.setText(StorageUtils.formatSize(fileInfo.getFileLength()));
        tvDateProperties.setText(DateFormatter.format(fileInfo.file.lastModified()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_ok_properties)
    public void onViewClicked() {
        // close shortly after the click
        if (ClickDebouncer.isRapidClick()) return;
        // dismiss runs 150 ms later on the thread that created the Handler, which here is the
        // thread handling the click.
        new Handler().postDelayed(this::dismiss, 150);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            // set custom width, height
            int width = (int) (getActivity().getWindow().getDecorView().getWidth() * 9.5 / 10);

            // The width is 95% of the activity's decor view, for example 1080 px gives 1080 * 9.5
            // / 10 = 1026; the height wraps the content.
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
