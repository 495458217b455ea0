/*
 * Reuses the phone-boost list for rows where the memory figure should not show. It inflates the
 * same row layout through the base adapter's createItemViewHolder hook, and its holder runs the
 * base bind before hiding the size text.
 */
package com.obralix.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.AppProcessInfo;

import java.util.List;

public class HiddenMemoryAdapter extends PhoneBoostAdapter {
    public HiddenMemoryAdapter(Context context, List<AppProcessInfo> items) {
        super(context, items);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new HiddenMemoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memory_clear, parent, false));
    }

    class HiddenMemoryViewHolder extends ViewHolder {

        public HiddenMemoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // INVISIBLE rather than GONE, so the hidden text still takes up its place in the row.
            tvMemory.setVisibility(View.INVISIBLE);
        }
    }
}
