/*
 * Shared dialogs: a blocking progress dialog kept in one static field between show and hide, and a
 * non-cancelable failure dialog whose only button retries the update check.
 */
package com.calnotix.photo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calnotix.photo.R;

public class CommonDialog {

    /**
     * Null when no dialog is showing, so hideLoadDialog with nothing shown does nothing.
     */
    private static ProgressDialog loadDialog;

    public static void showLoadDialog(Activity activity, int messageId) {
        loadDialog = new ProgressDialog(activity);
        loadDialog.setMessage(activity.getString(messageId));
        // Not cancelable: Back or a tap outside doesn't close it, so it stays until hideLoadDialog
        // runs.
        loadDialog.setCancelable(false);
        loadDialog.show();
    }

    // May be called off the main thread: Dialog.dismiss hands itself to the dialog's thread.
    public static void hideLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    // The update server can't be reached; the button checks again.
    public static void failDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.update_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the same check again for the same activity; the click also closes
                        // this dialog.
                        UpdateVersion.tryGetServerVersion(activity);
                    }
                })
                .show();
    }
}
