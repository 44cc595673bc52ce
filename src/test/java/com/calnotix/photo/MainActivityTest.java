/*
 * Drives MainActivity signed in as u1, where four spinners decide where each photo is filed. A
 * photo lands in /sdcard/Photo/<uid>/<scene>/<arm state>/img_<uid>_<angle>_<object id>.jpg. Two
 * photos taken with the same choices therefore share a name, and the later one replaces the
 * earlier. The tests also check the spinner counts, init's error-log entry, that back keeps the
 * screen open, and the handling of a too-small or empty picture.
 */
package com.calnotix.photo;

import android.os.Looper;
import android.widget.Spinner;

import com.calnotix.photo.common.errorlog;
import com.calnotix.photo.common.global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    private MainActivity startMain() {
        startApp();
        // Set before the build, because the folders made during setup are named by it.
        global.uid = "u1";
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * setSelection plays a user's choice, and the position indexes the spinner's list.
     */
    private static void select(MainActivity main, int spinnerId, int position) {
        ((Spinner) main.findViewById(spinnerId)).setSelection(position);
    }

    @Test
    public void mainScreenOffersTheChoicesAndMakesTheUsersFolders() throws Exception {
        MainActivity main = startMain();
        Spinner angles = main.findViewById(R.id.angleSpinner);
        // Ten angles. The item at position 2 puts 90 into the file name, as the next test shows.
        assertEquals(10, angles.getCount());
        assertEquals("90度右边", angles.getItemAtPosition(2));
        assertEquals(4, ((Spinner) main.findViewById(R.id.sceneSpinner)).getCount());
        // Folders exist as soon as the screen starts, before any photo is taken.
        assertTrue(new File("/sdcard/Photo/u1/室内2/露臂").isDirectory());
        String log = read(new File(errorlog.getTodayLogPath()));
        // init's log entry carries JSON whose _userId is the signed-in uid.
        assertTrue(log, log.contains("MainActivity-----init()") && log.contains("\"_userId\":\"u1\""));
        // Back is absorbed on this screen, so the activity does not finish.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void photoIsFiledByItsChoicesAndReplacesAnOlderOne() throws Exception {
        MainActivity main = startMain();
        // Scene 3 with action 1 gives the folder 室外2/不露臂, and object 2 with angle 2 gives object3
        // and 90 in the name.
        select(main, R.id.sceneSpinner, 3);
        select(main, R.id.actionSpinner, 1);
        select(main, R.id.objectSpinner, 2);
        select(main, R.id.angleSpinner, 2);
        File folder = new File("/sdcard/Photo/u1/室外2/不露臂");
        takePhoto(main, 1280, 960);
        File photo = new File(folder, "img_u1_90_object3.jpg");
        assertEquals(1280, ImageIO.read(photo).getWidth());
        // The 960x1280 portrait passes as the 1280x960 one did, because the pixel rule compares
        // the shorter and longer sides, not width and height. It moves over the first file,
        // leaving one file in the folder.
        takePhoto(main, 960, 1280);
        assertEquals(960, ImageIO.read(photo).getWidth());
        assertArrayEquals(new String[]{photo.getName()}, folder.list());
    }

    @Test
    public void eachSceneAndArmStateFilesIntoItsOwnFolder() throws Exception {
        MainActivity main = startMain();
        // The folder names in spinner order: scene positions 0 to 3 and action positions 0 to 1.
        String[] scenes = {"室内1", "室外1", "室内2", "室外2"}, armStates = {"露臂", "不露臂"};
        for (int scene = 0; scene < scenes.length; scene++) {
            for (int arm = 0; arm < armStates.length; arm++) {
                select(main, R.id.sceneSpinner, scene);
                select(main, R.id.actionSpinner, arm);
                takePhoto(main, 1280, 960);
                File folder = new File("/sdcard/Photo/u1/" + scenes[scene] + "/" + armStates[arm]);
                // Each folder holds only its own photo, so no choice leaks into another folder.
                assertArrayEquals(folder.getPath(), new String[]{"img_u1_0_object1.jpg"}, folder.list());
            }
        }
    }

    @Test
    public void smallPhotoIsRefusedAndCancelRecreates() throws Exception {
        MainActivity main = startMain();
        // A 640x480 picture is refused: the toast is shown, the screen finishes, and nothing is
        // filed.
        takePhoto(main, 640, 480);
        assertEquals(main.getString(R.string.toast_tip18), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(0, new File("/sdcard/Photo/u1/室内1/露臂").list().length);

        main = startMain();
        // A picture with no size is handled apart from a small one. Once the looper runs, the
        // screen has been destroyed, not just finishing.
        takePhoto(main, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isDestroyed());
    }
}
