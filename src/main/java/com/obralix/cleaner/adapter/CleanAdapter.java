/*
 * Shows cached-data entries as selectable rows with an icon, a name and a formatted cache size.
 * Each bind writes the row's position into its item and installs a click handler. That handler
 * toggles the item's checked flag and posts the item on the default EventBus for subscribers.
 */
package com.obralix.cleaner.adapter;

import android.content.Context;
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
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.model.CacheListItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CleanAdapter extends RecyclerView.Adapter {

    private List<CacheListItem> cacheItems;
    public Context context;

    public CleanAdapter(Context context, List<CacheListItem> cacheItems) {
        this.context = context;
        this.cacheItems = cacheItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders here come from createItemViewHolder, so the cast to this holder type holds.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The view type is not used. Every row inflates the same layout.
     */
    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memory_clear, viewGroup, false));
    }

    public void bindItem(ViewHolder holder, int i) {
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        return cacheItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIconApp;
        @BindView(R.id.tv_name_app)
        TextView tvNameApp;
        @BindView(R.id.tv_memory)
        TextView tvMemory;
        @BindView(R.id.choice_radio)
        RadioButton radioButton;
        @BindView(R.id.item_container)
        View viewContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            // The first and last rows get a different background. With a single item, position 0
            // is both first and last and takes this branch.
            if (position == 0 || position == cacheItems.size() - 1) {
                viewContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_clean_default));
            } else {
                viewContainer.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_clean));
            }
            final CacheListItem item = cacheItems.get(position);
            // The item records its current position, which is overwritten on every rebind.
            item.setPosition(position);
            imgIconApp.setImageDrawable(item.getApplicationIcon());
            tvNameApp.setText(item.getApplicationName());
            tvMemory.setText(StorageUtils.formatSize(item.getCacheSize()));
            // Set explicitly both ways because a recycled holder keeps the previous row's checked
            // state.
            if (item.checked) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            // Replacing the listener on each bind keeps the captured item matched to the row now
            // shown.
            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches flip the flag before posting, so the event carries the new
                    // state.
                    if (item.checked) {
                        item.checked = false;
                        EventBus.getDefault().post(item);
                    } else {
                        item.checked = true;
                        EventBus.getDefault().post(item);
                    }
                    // The radio button mirrors the model flag rather than driving it.
                    radioButton.setChecked(item.checked);
                }
            });
        }
    }
}
