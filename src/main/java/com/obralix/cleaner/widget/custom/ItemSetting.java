/*
 * A settings row with a title and a switch, configured from the settingTitle and settingCreate
 * attributes. initAttrs reads both and initViews applies them. The public methods pass the checked
 * state and the listener straight to the bound switch, so all of them need the views bound first.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ItemSetting extends BaseCustomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_button)
    SwitchCompat switchButton;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_create)
    TextView tvCreate;

    private String title = "";
    private boolean createVisible = false;

    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_setting;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemSetting, 0, 0);
        try {
            title = a.getString(R.styleable.ItemSetting_settingTitle);
            // settingCreate defaults to false, which leaves the switch shown and the create label
            // as the layout sets it.
            createVisible = a.getBoolean(R.styleable.ItemSetting_settingCreate, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(title);
        if(createVisible) {
            tvCreate.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the switch's space, so the rest of the row keeps
            // its position.
            switchButton.setVisibility(INVISIBLE);
        }
    }

    public void setChecked(boolean check) {
        switchButton.setChecked(check);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked(){
        return switchButton.isChecked();
    }

    /**
     * Setting the opposite state makes SwitchCompat call any registered OnCheckedChangeListener,
     * just as a user tap would.
     */
    public void toggle() {
        switchButton.setChecked(!switchButton.isChecked());
    }
}
