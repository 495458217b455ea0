/*
 * Base fragment that inflates the layout named by getLayoutId, binds its annotated fields with
 * ButterKnife, then calls the subclass hook. onDestroyView releases the binding.
 */
package com.obralix.cleaner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BindingFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, v);
        onViewCreated(v);
        return v;
    }

    /**
     * Runs after binding, so bound fields are already set. It is not the framework's two-argument
     * onViewCreated.
     */
    protected abstract void onViewCreated(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public abstract int getLayoutId();
}
