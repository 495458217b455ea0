/*
 * Shows a RecyclerView list of AppProcessInfo rows, each with an icon, a name, an optional
 * formatted memory size and a radio button. onCreateViewHolder delegates to createItemViewHolder,
 * and onBindViewHolder goes through bindItem to ViewHolder.bind, so subclasses can swap in their
 * own holder. Tapping a row's container flips the item's checked flag in the shared list, updates
 * the radio button, and reports the item and its position to the listener.
 */
package com.obralix.cleaner.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.widget.custom.listener.ItemClickListener;

import java.util.List;

public class PhoneBoostAdapter extends RecyclerView.Adapter<PhoneBoostAdapter.ViewHolder> {

    public Context context;
    public List<AppProcessInfo> items;
    /**
     * May be null, and bind calls it only when set. It is read at tap time, so a listener set
     * after binding still receives clicks.
     */
    ItemClickListener<AppProcessInfo> listener;

    public PhoneBoostAdapter(Context context, List<AppProcessInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Subclasses override this to supply another holder type; onCreateViewHolder routes here.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memory_clear, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AppProcessInfo> items) {
        // Only swaps the reference; RecyclerView redraws rows after one of its notify methods is
        // called.
        this.items = items;
    }

    public void setOnItemCheckListener(ItemClickListener<AppProcessInfo> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inner, not static, so bind can read the adapter's items and listener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.item_container)
        View viewContainer;
        @BindView(R.id.img_icon)
        ImageView imgIconApp;
        @BindView(R.id.tv_name_app)
        TextView tvNameApp;
        @Nullable
        @BindView(R.id.tv_memory)
        TextView tvMemory;
        @BindView(R.id.choice_radio)
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // Reads the adapter's current list at bind time, so position must be valid for
            // whatever list setItems last supplied.
            final AppProcessInfo info = items.get(position);

            imgIconApp.setImageDrawable(info.icon);
            tvNameApp.setText(info.appName);

            if (tvMemory != null) {
                tvMemory.setText(StorageUtils.formatSize(info.memory));
            }

            // Both branches set the button, because a recycled holder may still show the previous
            // row's state.
            if (info.checked) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            if(viewContainer != null) {
                // The click lambda captures info and position from this bind, so the reported
                // position is the one from the last bind of this holder.
                viewContainer.setOnClickListener(view -> {
                    if (info.checked) {
                        info.checked = false;
                    } else {
                        info.checked = true;
                    }

                    radioButton.setChecked(info.checked);
                    if (listener != null) {
                        listener.onItemClick(info, position);
                    }
                });
            }
        }
    }

}
