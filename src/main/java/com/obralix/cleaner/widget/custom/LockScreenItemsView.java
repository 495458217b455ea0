/*
 * A row of five lock screen shortcut items whose clicks go to one listener. The binding class
 * wires each item's click to onViewClicked, which maps the clicked view's id to the matching
 * ItemClickListener method. setOnClickItemListener supplies that listener, and it may be set after
 * binding because it is checked on every click.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obralix.ccleanerpro.vpnmoba.R;

public class LockScreenItemsView extends BaseCustomView {

    @BindView(R.id.item_boost)
    LinearLayout itemBoost;
    @BindView(R.id.item_clean)
    LinearLayout itemClean;
    @BindView(R.id.item_cooler)
    LinearLayout itemCooler;
    @BindView(R.id.item_battery)
    LinearLayout itemBattery;
    @BindView(R.id.item_flashlight)
    LinearLayout itemFlashlight;

    /**
     * Null until setOnClickItemListener is called; clicks that arrive before then are dropped.
     */
    ItemClickListener listener;

    public LockScreenItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.lock_screen_items_view;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.item_boost, R.id.item_clean, R.id.item_cooler, R.id.item_battery, R.id.item_flashlight})
    public void onViewClicked(View view) {
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.item_boost:
                listener.onBoostClick();
                break;
            case R.id.item_clean:
                listener.onCleanClick();
                break;
            case R.id.item_cooler:
                listener.onCoolerClick();
                break;
            case R.id.item_battery:
                listener.onBatteryClick();
                break;
            case R.id.item_flashlight:
                listener.onFlashlightClick();
                break;
            // Not reached through the binding, which registers only the five ids above.
            default:
                break;
        }
    }

    public void setOnClickItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; exactly one of these methods runs for each click that
     * reaches onViewClicked with a listener set.
     */
    public interface ItemClickListener {
        void onBoostClick();

        void onCleanClick();

        void onCoolerClick();

        void onBatteryClick();

        void onFlashlightClick();
    }
}
