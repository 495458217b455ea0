/*
 * Dialog fragment base that hides the title bar while keeping the current theme.
 */
package com.obralix.cleaner.fragment.dialog.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
