/*
 * Shows the device's large files in a checkable list, keeps the file count and total size current,
 * and deletes the files the user has checked. Selection lives on each FileInfo item, so
 * getSelectedFiles rescans the list whenever the selection matters: for the select-all box, before
 * a reload and before deletion. loadFiles fills the list through a callback, sorts it, swaps it in
 * and calls updateUi, which pushes the new list to the adapter and refreshes the labels. Each
 * change to the list, whether a reload or a delete, ends in updateUi so the adapter and labels
 * match the list.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.adapter.LargeFileAdapter;
import com.obralix.cleaner.fragment.dialog.LargeFilesActionDialogFragment;
import com.obralix.cleaner.model.FileInfo;
import com.obralix.cleaner.util.AppToast;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.DialogUtils;
import com.obralix.cleaner.util.FileUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.widget.custom.CustomRecyclerView;
import com.obralix.cleaner.widget.custom.listener.ItemClickListener;
import com.obralix.cleaner.widget.custom.listener.ValueListener;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LargeFilesActivity extends BaseActivity {
    @BindView(R.id.rcv_large_files)
    CustomRecyclerView mRecyclerView;
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;
    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.cb_select_all)
    RadioButton cbSelectAll;
    @BindView(R.id.fl_cb_container)
    View cbSelectAllContainer;

    /**
     * Replaced as a whole by each load, not filled in place, so anything else holding the old
     * reference has to be handed the new list through updateUi.
     */
    private List<FileInfo> files = new ArrayList<>();
    private LargeFileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_files);
        ButterKnife.bind(this);

        setupToolbar();
        setupRecyclerView();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the list only while nothing is selected
        if (CollectionUtils.isEmpty(getSelectedFiles())) {
            loadFiles();
        }
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.large_files).toUpperCase());
        }
    }

    private void setupRecyclerView() {
        // The adapter starts with the empty list; updateUi gives it each later list through
        // setFiles.
        adapter = new LargeFileAdapter(files);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        AdsUtils.loadNewBannerInto(this, findViewById(R.id.fl_banner_ads_container), View.GONE);
    }

    private void setupListeners() {
        adapter.setListener(new ItemClickListener<FileInfo>() {
            @Override
            public void onItemClick(FileInfo data, int position) {
                // Runs after an item's selection changes, and checks the select-all box only when
                // every file is selected: with 3 files and 3 selected it is checked, with 2
                // selected it is not.
                cbSelectAll.setChecked(getSelectedFiles().size() == files.size());
            }

            @Override
            public void onItemViewClick(View v, int position) {
                showActionDialog(v, position);
            }
        });

        cbSelectAllContainer.setOnClickListener(v -> {
            // Toggles selection for the whole list: with 2 of 3 selected this is false, so all 3
            // become selected; with 3 of 3 it is true, so all are cleared. An empty list gives 0
            // == 0, but the container is hidden then.
            boolean isSelectedAll = getSelectedFiles().size() == files.size();
            cbSelectAll.setChecked(!isSelectedAll);
            setAllSelected(!isSelectedAll);
            cbSelectAll.invalidate();
            // Item views read the selection flag from each FileInfo, so the whole list is redrawn
            // after setAllSelected changes it.
            adapter.notifyDataSetChanged();
        });
    }

    private void showActionDialog(View v, int position) {
        LargeFilesActionDialogFragment dialogFragment = new LargeFilesActionDialogFragment();
        Bundle args = new Bundle();
        // The dialog gets the chosen FileInfo as a Serializable under this key, so FileInfo must
        // stay serializable.
        args.putSerializable("BUNDLE_KEY_LARGE_FILE_INFO", files.get(position));
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void setAllSelected(boolean selected) {
        for (FileInfo item : files) {
            item.setSelected(selected);
        }
    }

    private void loadFiles() {
        // The list shows its loading state until the callback calls updateUi.
        mRecyclerView.setState(CustomRecyclerView.State.LOADING);
        DeviceUtils.loadLargeFiles(new ValueListener<List<FileInfo>>() {
            @Override
            public void accept(List<FileInfo> fileInfos) {
                try {
                    // Sorts the received list in place using FileInfo's natural ordering; if
                    // sorting throws, the exception is logged and the list is shown in the order
                    // it arrived.
                    Collections.sort(fileInfos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                files = fileInfos;
                updateUi();
            }
        });
    }

    private void updateUi() {
        long totalSize = FileUtils.getTotalSize(files);

        tvItemCount.setText(files.size() + " " + getString(R.string.files));
        tvTotalSize.setText(StorageUtils.formatSize(totalSize));
        adapter.setFiles(files);
        adapter.notifyDataSetChanged();

        // With no files, both the delete button and the select-all control are hidden.
        btnDelete.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        cbSelectAllContainer.setVisibility(!files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_delete)
    public void onViewClicked() {
        // With nothing checked, a hint is shown instead of the confirmation dialog.
        if (getSelectedFiles().isEmpty()) {
            AppToast.showResource(R.string.select_files);
        } else {
            DialogUtils.showMessageDialog(this, R.string.delete_files_confirm, (dialog, which) -> {
                deleteSelected();
            });
        }
    }

    private void deleteSelected() {
        List<FileInfo> deleteFiles = getSelectedFiles();
        // Removes the checked items from the shown list (matched by equals) before the files are
        // deleted, so updateUi counts and sizes only what remains.
        files.removeAll(deleteFiles);
        FileUtils.deleteFiles(deleteFiles);
        updateUi();
        AppToast.showText(getString(R.string.files_deleted));
    }

    /**
     * Builds a new list on each call, so callers can keep or change the result without touching
     * files.
     */
    private List<FileInfo> getSelectedFiles() {
        List<FileInfo> res = new ArrayList<>();
        for (FileInfo file : files) {
            if (file.isSelected()) {
                res.add(file);
            }
        }
        return res;
    }
}
