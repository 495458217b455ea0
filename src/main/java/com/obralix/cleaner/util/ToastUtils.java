/*
 * Reuses one static Toast: the first call fixes its context and duration, and later calls only
 * change the text and show it again.
 */
package com.obralix.cleaner.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }

        toast.show();
    }
}
