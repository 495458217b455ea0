// Replacement for the maker's feedback prompt (com.obralix.lib, not served by a reachable
// registry). Written from MainActivity's calls: showIfNeeded and isDialogClosed. The number of
// times shown is kept in Paper under "feedback_shown_count", so the limit holds across restarts.
package com.obralix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import io.paperdb.Paper;

public final class FeedbackHelper {
    private static final String KEY_SHOWN_COUNT = "feedback_shown_count";

    private static boolean dialogClosed = true;

    private FeedbackHelper() {
    }

    /**
     * Shows a dialog asking for feedback about appName unless it was already shown maxTimes.
     * "Yes" opens an email to the given address. Returns whether the dialog was shown now.
     */
    public static boolean showIfNeeded(final Activity activity, int maxTimes, final String email,
                                       final String appName) {
        int shownCount = Paper.book().read(KEY_SHOWN_COUNT, 0);
        if (shownCount >= maxTimes) {
            return false;
        }
        Paper.book().write(KEY_SHOWN_COUNT, shownCount + 1);

        dialogClosed = false;
        new AlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setMessage("Would you like to send us your feedback about " + appName + "?")
                .setPositiveButton("Yes", (dialog, which) -> sendEmail(activity, email, appName))
                .setNegativeButton("No", null)
                .setOnDismissListener(dialog -> dialogClosed = true)
                .show();
        return true;
    }

    /**
     * True when no feedback dialog is open: never shown, or shown and closed since.
     */
    public static boolean isDialogClosed() {
        return dialogClosed;
    }

    private static void sendEmail(Activity activity, String email, String appName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about " + appName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No email app: the feedback is dropped.
        }
    }
}
