/*
 * Checks the version check LoginActivity runs at start against two mirrors, cn and hk, each able
 * to hold output.json and photo.apk. An equal version on either mirror closes the loading dialog
 * and enables sign-in. When no mirror answers, a fail dialog appears, and its positive button
 * checks again. A newer version opens an update dialog whose confirm button downloads the apk into
 * /sdcard/Photo and starts the installer on it. A failed download leaves no file and shows a
 * toast.
 */
package com.calnotix.photo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calnotix.photo.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UpdateVersionTest extends AppTestCase {

    /**
     * The download's target carries the new versionName, 1.0.1 in these tests.
     */
    private final File apk = new File("/sdcard/Photo/updataapk_1.0.1.apk");

    @Test
    public void sameVersionOnEitherMirrorEnablesSignIn() throws Exception {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The latest dialog right after setup is the loading dialog shown while the check runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> login.findViewById(R.id.signIn).isEnabled());
        assertFalse(loading.isShowing());

        // With cn's record removed, hk alone holds version 1.0.0, and startApp must still reach an
        // enabled sign-in through it.
        new File(mirrors, "cn/output.json").delete();
        mirror("hk", "output.json", outputJson("1.0.0"));
        startApp();
    }

    @Test
    public void noMirrorShowsTheFailDialogWhoseButtonTriesAgain() throws Exception {
        new File(mirrors, "cn/output.json").delete();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog fail = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is update_fail, and sign-in stays off while no version has matched.
        assertEquals(login.getString(R.string.update_fail), ((TextView) fail.findViewById(android.R.id.message)).getText().toString());
        assertFalse(login.findViewById(R.id.signIn).isEnabled());

        // The record is restored before the click, so the retry finds an equal version and enables
        // sign-in.
        mirror("cn", "output.json", outputJson("1.0.0"));
        fail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.findViewById(R.id.signIn).isEnabled());
    }

    private Dialog updateDialog(LoginActivity login) throws Exception {
        // Waits for an AlertDialog, then checks the update dialog's own title and content views
        // before pressing its confirm button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.update_title), ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(login.getString(R.string.update_content), ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.btn_update_sure).performClick();
        return dialog;
    }

    @Test
    public void newVersionDownloadsTheMirrorsApkForTheInstaller() throws Exception {
        // A mirror with 1.0.0 counts as the same version, and 1.0.1 as a newer one, so cn offers
        // its apk.
        mirror("cn", "output.json", outputJson("1.0.1"));
        mirror("cn", "photo.apk", "the new apk");
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        updateDialog(login);
        // The installer starts only after the download ends, off the test thread, so the queue is
        // polled.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer Intent is VIEW with the apk MIME type, and its content Uri reads back the
        // same bytes as the saved file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals("the new apk".getBytes(), Files.readAllBytes(apk.toPath()));
        try (InputStream in = login.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals("the new apk".getBytes(), in.readAllBytes());
        }
        // Sign-in stays off while an update is pending.
        assertFalse(login.findViewById(R.id.signIn).isEnabled());
    }

    @Test
    public void failedDownloadDeletesThePartialFileAndSaysSo() throws Exception {
        // Only hk answers, with 1.0.1, and no photo.apk is written to hk here. The download fails,
        // dialog_tip18 is shown, and the partly written apk must be gone.
        mirror("hk", "output.json", outputJson("1.0.1"));
        new File(mirrors, "cn/output.json").delete();
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        updateDialog(login);
        waitFor(() -> login.getString(R.string.dialog_tip18).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
    }
}
