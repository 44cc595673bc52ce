/*
 * Checks the app's start on Robolectric. It covers the Application's notification channel,
 * addresses and version fields, and the folders and device id that follow granted permissions. It
 * also checks that no folder appears when permissions are denied, the permission check with and
 * without a working camera, and a notification's fields.
 */
package com.calnotix.photo;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.calnotix.photo.common.file;
import com.calnotix.photo.common.global;
import com.calnotix.photo.common.urls;
import com.calnotix.photo.setting.OperateActivity;
import com.calnotix.photo.user.LoginActivity;
import com.calnotix.photo.utils.Notification;
import com.calnotix.photo.utils.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartMakesChannelUrlsAndVersions() {
        Application app = RuntimeEnvironment.getApplication();
        // host is set before app.onCreate, which the test expects to build every address from it
        // with serverVersion v1.
        urls.host = "http://localhost:1";
        app.onCreate();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("OCR299"));
        assertEquals("http://localhost:1/cn/", urls.updataCnUrl);
        assertEquals("http://localhost:1/v1/login", urls.getLoginUrl());
        // The expected versionName and versionCode are those of the package under test, the same
        // "1.0.0" that AppTestCase's cn mirror names.
        assertEquals("1.0.0", global.packageVersionName);
        assertEquals("1", global.version);
    }

    @Test
    public void grantedPermissionsMakeTheFoldersAndReadTheDevice() {
        // ANDROID_ID is set before the start, so the id that should end up in global.phoneId is
        // known.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        startApp();
        assertTrue(new File("/sdcard/Photo/config").isDirectory());
        for (String dir : new String[]{file.IMGDIR, file.LogDir, file.CacheThumbDir, file.CacheChkImgDir, file.TempImgs,
                file.UpdateApkSaveDIR, file.UserInfoDir}) {
            assertTrue(dir, dir.contains("OCRWork") && new File(dir).isDirectory());
        }
        assertEquals("dev1", global.phoneId);
    }

    @Test
    public void deniedPermissionMakesNoFolder() {
        // There is no grantPermissions here, so the permissions stay denied; LogDir is cleared so
        // the last check can see it wasn't set again.
        file.LogDir = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is still enabled without permissions, and after that no folder exists.
        waitFor(() -> login.findViewById(R.id.signIn).isEnabled());
        assertFalse(new File(file.DIR).exists());
        assertEquals("", file.LogDir);
    }

    /**
     * Replaces Camera.open with one that throws, as when the device has no camera to open.
     */
    @Implements(Camera.class)
    public static class ShadowMissingCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("no camera");
        }
    }

    @Test
    @Config(shadows = ShadowMissingCamera.class)
    public void checkPermissionBackWithoutCameraOpensTheSettingsPage() {
        OperateActivity activity = Robolectric.buildActivity(OperateActivity.class).setup().get();
        // Returns false with nothing created, and the dialog it leaves offers the settings page.
        assertFalse(Permission.checkPermissionBack(activity, activity));
        assertFalse(new File(file.DIR).exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // package:com.calnotix.photo is the form Uri.fromParts("package", name, null) gives.
        assertEquals("package:com.calnotix.photo", settings.getDataString());
    }

    @Test
    public void checkPermissionBackWithCameraMakesTheFolders() {
        OperateActivity activity = Robolectric.buildActivity(OperateActivity.class).setup().get();
        // Cleared after setup, so only the checkPermissionBack call below can make LogDir a
        // directory again.
        file.LogDir = "";
        assertTrue(Permission.checkPermissionBack(activity, activity));
        assertTrue(new File(file.LogDir).isDirectory() && new File(file.CONFIGDIR).isDirectory());
    }

    @Test
    public void notificationGoesOutOnTheAppsChannel() {
        Context app = RuntimeEnvironment.getApplication();
        // The title is fixed at OCR; the second argument becomes the ticker text, not the content
        // text.
        Notification.message(app, "first line", "second line");
        android.app.Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("OCR299", n.getChannelId());
        assertEquals("OCR", n.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("first line", n.extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals("second line", n.tickerText.toString());
        assertEquals(R.drawable.icon_app, n.getSmallIcon().getResId());
    }
}
