/*
 * Resets the static state the app keeps around each test: urls point at a new backend, global's
 * user and language go back, and file.DIR is deleted afterwards. The helpers write mirror files
 * and output.json records, grant permissions, and drive the start and a camera shot. They also
 * wait for work posted from other threads.
 */
package com.calnotix.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.calnotix.photo.common.file;
import com.calnotix.photo.common.global;
import com.calnotix.photo.common.urls;
import com.calnotix.photo.image.ImageGridActivity;
import com.calnotix.photo.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the backend stand-in on a free port, with update mirrors in a temporary
 * folder (cn/ names the app's own version), and the app's state as a new start has it. The app
 * writes under /sdcard/Photo, which each test removes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image decoding, as on a device
public abstract class AppTestCase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected BackendStub backend;
    protected File mirrors;

    @Before
    public void startBackend() throws Exception {
        mirrors = tmp.newFolder("mirrors");
        // A test can overwrite this record, as with mirror("cn", "output.json",
        // outputJson(other)), to make the server's version differ.
        mirror("cn", "output.json", outputJson("1.0.0"));
        backend = new BackendStub(0, new File("stubs/users.txt"), mirrors);
        // host must be set before initUrls, because initUrls copies it into every address; both
        // are static, so each test redoes them.
        urls.host = "http://localhost:" + backend.getPort();
        urls.initUrls(global.serverVersion);
        // Static fields survive between tests in one JVM, so the ones that sign-in and the
        // language choice change are put back.
        global.uid = "";
        global.language = "zh";
    }

    @After
    public void cleanUp() {
        backend.stop();
        // Removes file.DIR and everything under it, even after a failed test, so the next test's
        // folder checks start from nothing.
        file.deleteDirectory(file.DIR);
    }

    protected void mirror(String area, String name, String content) throws Exception {
        // Writes area/name under mirrors; for example mirror("hk", "output.json", text) writes
        // mirrors/hk/output.json, making hk/ first if needed.
        File f = new File(mirrors, area + "/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    protected static String outputJson(String versionName) {
        // A one-entry array with versionCode 1, the given versionName and photo.apk, matching the
        // two file names that urls.getOutputJson and getUpdataDownUrl give.
        return "[{\"outputType\":{\"type\":\"APK\"},\"apkData\":{\"versionCode\":1,\"versionName\":\""
                + versionName + "\",\"outputFile\":\"photo.apk\"},\"path\":\"photo.apk\"}]\n";
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // The app's start with its permissions granted, up to the enabled sign-in button.
    protected static LoginActivity startApp() {
        grantPermissions();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.signIn).isEnabled());
        return login;
    }

    // takePhoto, ImageGridActivity and the camera, which writes a width x height JPEG (or cancels).
    protected static void takePhoto(MainActivity main, int width, int height) throws Exception {
        // takePhoto must start ImageGridActivity for a result with TAKE set, and that intent then
        // builds the screen.
        main.takePhoto(null);
        Intent grid = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(grid.getBooleanExtra("TAKE", false));
        ImageGridActivity gridActivity = Robolectric.buildActivity(ImageGridActivity.class, grid).setup().get();
        Intent camera = shadowOf(gridActivity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // With a width, a black width x height JPEG is written through the camera's output uri
        // into the file under file.TempImgs; width 0 writes nothing and cancels.
        if (width > 0) {
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = gridActivity.getContentResolver().openOutputStream(output)) {
                ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
            }
        }
        shadowOf(gridActivity).receiveResult(camera, width > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        assertTrue(gridActivity.isFinishing());
        // Hands ImageGridActivity's code and intent to MainActivity as the result of the grid
        // request: RESULT_CODE_ITEMS with the path, or RESULT_CANCELED.
        shadowOf(main).receiveResult(grid, shadowOf(gridActivity).getResultCode(), shadowOf(gridActivity).getResultIntent());
    }

    // Runs the main thread's tasks until condition holds; the app's network calls run off it.
    protected static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of 25 ms, about five seconds, each idling the main looper to run what
        // other threads posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
