package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BindingFragment extends i {

    private Unbinder unbinder;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so inflate does not add the view to container.
        final View v = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before onViewCreated, so subclasses can use bound fields there.
        unbinder = ButterKnife.a(this, v);
        onViewCreated(v);
        return v;
    }

    protected abstract void onViewCreated(View view);

    @Override
    public void h() {
        super.h();
        unbinder.a();
    }

    public abstract int getLayoutId();
}
