/*
 * Lists app process entries as rows whose progress bar shows each app's memory relative to the
 * first entry after sorting. An observer registered in the constructor sorts the list and records
 * maxMemory on every full data-set change. The constructor then fires one such change itself, so
 * the first bind already sees sorted data and a set maximum.
 */
package com.obralix.cleaner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.model.AppProcessInfo;

import java.util.List;

public class BatterySaverAdapter extends PhoneBoostAdapter {

    /**
     * Zero until the first onChanged call that sees a non-empty list; bind divides by this value.
     */
    long maxMemory = 0;

    public BatterySaverAdapter(Context context, List<AppProcessInfo> items) {
        super(context, items);
        // Construction and each full data-set change re-sort items by memory, and the first item
        // after sorting supplies maxMemory.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // This refers to the constructor's list parameter, which shadows any field of the
                // same name. An empty list leaves both the order and maxMemory unchanged.
                if (items != null && !items.isEmpty()) {
                    AppUtils.sortByMemory(items);
                    maxMemory = items.get(0).memory;
                }
                super.onChanged();
            }
        });
        // Must come after registration, because it calls the observer synchronously to do the
        // initial sort.
        notifyDataSetChanged();
    }

    @Override
    public PhoneBoostAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BatterySaverAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_battery_saver, parent, false));
    }

    class ViewHolder extends PhoneBoostAdapter.ViewHolder {

        @BindView(R.id.pg_battery_used)
        ProgressBar pgBatteryUsed;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            AppProcessInfo item = items.get(position);
            // Bar runs from 10 to 80, relative to the largest memory value
            double progressPercent = 10 + (((double) item.memory / maxMemory) * 70);
            // The cast truncates: memory 50 with maxMemory 200 gives 10 + 0.25 × 70 = 27.5, shown
            // as 27, while the top item gets 80.
            pgBatteryUsed.setProgress((int) progressPercent);
            LogUtils.logAll("ViewHolder showItem", item.memory);
        }
    }
}
