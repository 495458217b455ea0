/*
 * Shows an alert with a string-resource message, an OK button that runs the given listener, and a
 * Cancel button that only dismisses. The context must be able to host a dialog, such as an
 * Activity.
 */
package com.obralix.cleaner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obralix.ccleanerpro.vpnmoba.R;

public class DialogUtils {
	public static void showMessageDialog(Context context, int messageId, DialogInterface.OnClickListener onPositiveClick) {
		new AlertDialog.Builder(context)
				.setMessage(context.getString(messageId))
				.setPositiveButton(R.string.ok, onPositiveClick)
				.setNegativeButton(R.string.cancel, null)
				.show();
	}
}
