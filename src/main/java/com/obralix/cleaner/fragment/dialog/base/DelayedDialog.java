package com.obralix.cleaner.fragment.dialog.base;

import android.os.Handler;

/**
 * Dialog fragment whose dismiss() runs after a 150 ms delay
 */
public class DelayedDialog extends BaseDialogFragment {
    /**
     * The call to super.dismiss() is deferred by 150 ms on a Handler tied to the calling thread's
     * Looper, so that thread must have a Looper.
     */
    @Override
    public void dismiss() {
        new Handler().postDelayed(() -> super.dismiss(), 150L);
    }
}
