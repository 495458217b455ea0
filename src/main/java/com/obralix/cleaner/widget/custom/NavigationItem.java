/*
 * A drawer menu entry made of an icon and a label, set from the navItemIcon, navItemText and
 * navItemTint attributes. initAttrs reads them, using -1 to mark an absent resource. initViews
 * applies only the icon and tint that were given, then sets the label.
 */
package com.obralix.cleaner.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obralix.ccleanerpro.vpnmoba.R;

public class NavigationItem extends BaseCustomView {
    @BindView(R.id.nav_icon)
    ImageView navIcon;
    @BindView(R.id.nav_text)
    TextView navText;

    private int iconResId = -1;
    private String text = "";
    private int tintResId = -1;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_navigation;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationItem, 0, 0);
        try {
            // getResourceId returns the -1 default when the attribute is missing, and initViews
            // then skips that step.
            iconResId = a.getResourceId(R.styleable.NavigationItem_navItemIcon, -1);
            // Replaces the empty default with null when the attribute is absent; the label then
            // shows empty.
            text = a.getString(R.styleable.NavigationItem_navItemText);
            tintResId = a.getResourceId(R.styleable.NavigationItem_navItemTint, -1);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void initViews() {
        if (iconResId != -1)
            navIcon.setImageDrawable(getResources().getDrawable(iconResId));

        if (tintResId != -1)
            navIcon.setColorFilter(getResources().getColor(tintResId));

        navText.setText(text);
    }
}
