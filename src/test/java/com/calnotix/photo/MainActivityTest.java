package com.calnotix.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Spinner;

import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.global;
import com.calnotix.photo.image.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    private MainActivity startMain() {
        startApp();
        global.uid = "u1";
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void select(MainActivity main, int spinnerId, int position) {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
    }

    // takePhoto, ImageGridActivity and the camera, which writes a width x height JPEG (or cancels).
    private static void takePhoto(MainActivity main, int width, int height) throws Exception {
        main.takePhoto(null);
        Intent grid = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(grid.getBooleanExtra("TAKE", false));
        ImageGridActivity gridActivity = Robolectric.buildActivity(ImageGridActivity.class, grid).setup().get();
        Intent camera = shadowOf(gridActivity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        if (width > 0) {
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = gridActivity.getContentResolver().openOutputStream(output)) {
                ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
            }
        }
        shadowOf(gridActivity).receiveResult(camera, width > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        assertTrue(gridActivity.isFinishing());
        shadowOf(main).receiveResult(grid, shadowOf(gridActivity).getResultCode(), shadowOf(gridActivity).getResultIntent());
    }

    @Test
    public void mainScreenOffersTheChoicesAndMakesTheUsersFolders() throws Exception {
        MainActivity main = startMain();
        Spinner angles = main.findViewById(R.id.angleSpinner);
        assertEquals(10, angles.getCount());
        assertEquals("90度右边", angles.getItemAtPosition(2));
        assertEquals(4, ((Spinner) main.findViewById(R.id.sceneSpinner)).getCount());
        assertTrue(new File("/sdcard/Photo/u1/室内2/露臂").isDirectory());
        String log = new String(Files.readAllBytes(new File(errorlog.getTodayLogPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("MainActivity-----init()") && log.contains("\"_userId\":\"u1\""));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void photoIsFiledByItsChoicesAndReplacesAnOlderOne() throws Exception {
        MainActivity main = startMain();
        select(main, R.id.sceneSpinner, 3);
        select(main, R.id.actionSpinner, 1);
        select(main, R.id.objectSpinner, 2);
        select(main, R.id.angleSpinner, 2);
        File folder = new File("/sdcard/Photo/u1/室外2/不露臂");
        takePhoto(main, 1280, 960);
        File photo = new File(folder, "img_u1_90_object3.jpg");
        assertEquals(1280, ImageIO.read(photo).getWidth());
        takePhoto(main, 960, 1280);
        assertEquals(960, ImageIO.read(photo).getWidth());
        assertArrayEquals(new String[]{photo.getName()}, folder.list());
    }

    @Test
    public void smallPhotoIsRefusedAndCancelRecreates() throws Exception {
        MainActivity main = startMain();
        takePhoto(main, 640, 480);
        assertEquals(main.getString(R.string.toast_tip18), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(0, new File("/sdcard/Photo/u1/室内1/露臂").list().length);

        main = startMain();
        takePhoto(main, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
    }
}
