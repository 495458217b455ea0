/*
 * Shows file entries as rows with a name, a modified date, a formatted size, a type icon and a
 * selection button. Tapping a row flips the file's selected flag and the button, then reports the
 * file and position to an optional ItemClickListener. A long press reports the view and position
 * instead. Handlers read the listener field when they fire, so setListener takes effect without
 * rebinding.
 */
package com.obralix.cleaner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.FileUtils;
import com.obralix.cleaner.util.ImageLoader;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.model.FileInfo;
import com.obralix.cleaner.widget.custom.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LargeFileAdapter extends RecyclerView.Adapter {
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<FileInfo> files = new ArrayList<>();
    private ItemClickListener<FileInfo> listener;

    public LargeFileAdapter(List<FileInfo> files) {
        this.files = files;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the parent's context, since this adapter holds none of its own.
        final View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_large_file, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    public void bindItem(ViewHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so a separate notify call is
     * needed to redraw.
     */
    public void setFiles(List<FileInfo> files) {
        this.files = files;
    }

    public void setListener(ItemClickListener<FileInfo> listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_date_modified)
        TextView tvDateModified;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.img_file_icon)
        ImageView imgFileIcon;
        @BindView(R.id.cb_large_file)
        RadioButton cbLargeFile;
        @BindView(R.id.ll_container)
        View llContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int i) {
            FileInfo item = files.get(i);
            tvFileName.setText(item.getFileName());
            tvDateModified.setText(item.getDateModified());
            tvFileSize.setText(StorageUtils.formatSize(item.getFileLength()));
            // Set on every bind, so a recycled holder never shows the previous file's selection.
            cbLargeFile.setChecked(item.isSelected());

            // The handler captures the item and the position i as of this bind.
            llContainer.setOnClickListener(view -> {
                boolean isSelected = !item.isSelected();
                cbLargeFile.setChecked(isSelected);
                // The model and button are updated before the listener runs, so the listener sees
                // the new selection.
                item.setSelected(isSelected);
                if (listener != null) {
                    listener.onItemClick(item, i);
                }
            });

            llContainer.setOnLongClickListener(view -> {
                if (listener != null) {
                    listener.onItemViewClick(view, i);
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            });

            // The icon is chosen from the file name alone.
            ImageLoader.loadImage(imgFileIcon, FileUtils.getFileTypeIcon(item.getFileName()));
        }
    }
}
