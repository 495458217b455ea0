package com.obralix.cleaner.fragment.dialog.base;

import android.os.Handler;

/**
 * Dialog fragment whose b() runs after a 150 ms delay
 */
public class DelayedDialog extends BaseDialogFragment {
    /**
     * The call to super.b() is deferred by 150 ms on a Handler tied to the calling thread's
     * Looper, so that thread must have a Looper.
     */
    @Override
    public void b() {
        new Handler().postDelayed(() -> super.b(), 150L);
    }
}
