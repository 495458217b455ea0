/*
 * Shows one label and value pair of device information, read from the infoTitle and infoValue XML
 * attributes. initAttrs stores both strings, and initViews copies them into the two bound text
 * views. setValue later replaces only the value text at runtime. It needs the views bound first,
 * because tvValue is used directly.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;

public class ItemDeviceInfo extends BaseCustomView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;

    private String title;
    private String value;

    public ItemDeviceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_device_info;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemDeviceInfo, 0, 0);
        try {
            // getString gives null when an attribute is absent, and the text view then shows it as
            // empty.
            title = a.getString(R.styleable.ItemDeviceInfo_infoTitle);
            value = a.getString(R.styleable.ItemDeviceInfo_infoValue);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(title);
        tvValue.setText(value);
    }

    public void setValue(String value) {
        this.value = value;
        tvValue.setText(value);
    }
}
