package com.obralix.cleaner.fragment.dialog.base;

import android.os.Bundle;
import android.support.v4.a.h;

public class BaseDialogFragment extends h {
    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        a(1, d());
    }
}
