/*
 * Shows a short toast with the application context and cancels the toast this class showed last,
 * so only the newest stays on screen. The text and string-resource methods share that single
 * static Toast.
 */
package com.obralix.cleaner.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.obralix.cleaner.App;

public class AppToast {
    private static Toast toast;

    public static void showText(CharSequence text) {
        cancelToast();
        toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showResource(@StringRes int stringId) {
        cancelToast();
        toast = Toast.makeText(App.getInstance(), stringId, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void cancelToast() {
        if(toast != null) {
            toast.cancel();
        }
    }
}
