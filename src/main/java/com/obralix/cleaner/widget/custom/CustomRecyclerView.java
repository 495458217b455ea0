/*
 * Three children share the frame: the list, a progress bar and an empty text, and the state field
 * decides which one shows. A caller sets LOADING itself; a full data change of the adapter then
 * switches to NORMAL or EMPTY. Only onChanged is overridden, and the other AdapterDataObserver
 * methods do nothing by default, so item inserts or removals alone do not change the state.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with a loading state and an empty text. After setState(LOADING) it shows a progress bar;
 * each change of the adapter's data then shows the rows (NORMAL) or the empty text (EMPTY).
 */
public class CustomRecyclerView extends FrameLayout {

    public enum State {
        LOADING, NORMAL, EMPTY
    }

    public interface OnStateChangeListener {
        void onStateChanged(State state);
    }

    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private final TextView tvEmpty;

    private RecyclerView.Adapter adapter;
    /**
     * Starts as NORMAL, so before an adapter is set the empty list shows.
     */
    private State state = State.NORMAL;
    private OnStateChangeListener listener;

    /**
     * Reacts only to whole-data changes such as notifyDataSetChanged.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateStateFromAdapter();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Children added later draw above earlier ones, so the progress bar and the empty text sit
        // over the list.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        tvEmpty = new TextView(context);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        tvEmpty.setPadding(padding, padding, padding, padding);
        addView(tvEmpty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Applies the initial NORMAL state; no listener is set yet, so none is told.
        showState();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Watches the adapter's data from now on and shows NORMAL or EMPTY for its current rows.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering keeps changes in the old adapter from switching this view's state.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // With a null adapter no observer is registered and the current state stays.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            // This replaces any LOADING state at once, so a caller wanting the progress bar must
            // set LOADING after setAdapter.
            updateStateFromAdapter();
        }
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given state and tells the listener.
     */
    public void setState(State state) {
        // The listener is told even when the state is the same as before.
        this.state = state;
        showState();
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    private void updateStateFromAdapter() {
        // An adapter with zero rows, or none at all, gives EMPTY.
        setState(adapter != null && adapter.getItemCount() > 0 ? State.NORMAL : State.EMPTY);
    }

    private void showState() {
        // INVISIBLE rather than GONE keeps the list's size in the layout while it is hidden.
        recyclerView.setVisibility(state == State.NORMAL ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(state == State.LOADING ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(state == State.EMPTY ? View.VISIBLE : View.GONE);
    }
}
