/*
 * Checks the language choice from end to end. The main screen's last button opens OperateActivity,
 * and a tagged language button there saves the choice to setting.txt. The main screen then returns
 * with its texts in that language. The second test reads the BaseActivity_Event log tag to see
 * that a paused screen is recreated on resume only if global.language changed while it was paused.
 */
package com.calnotix.photo;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import com.calnotix.photo.common.file;
import com.calnotix.photo.common.global;
import com.calnotix.photo.setting.OperateActivity;
import com.calnotix.photo.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LanguageTest extends AppTestCase {

    // More operations on the main screen, then the language button; returns the recreated screen.
    private static MainActivity chooseLanguage(ActivityController<MainActivity> main, String language) {
        // The click starts OperateActivity for a result. Its Intent is taken from the shadow and
        // the screen is built from it, so the result can later be handed back against that same
        // request.
        moreButton(main.get()).performClick();
        android.content.Intent operate = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        OperateActivity operateActivity = Robolectric.buildActivity(OperateActivity.class, operate).setup().get();
        // Buttons are found by tag, the same "zh" or "en" strings that chooseLanguage copies into
        // global.language.
        operateActivity.getWindow().getDecorView().findViewWithTag(language).performClick();
        // chooseLanguage ends with finish(), so a finishing screen shows the click was handled.
        assertTrue(operateActivity.isFinishing());
        // Hands OperateActivity's result code to main as the system would. Idling the main looper
        // then runs what main posts in answer, so main.get() gives the screen as it stands after
        // the change.
        shadowOf(main.get()).receiveResult(operate, shadowOf(operateActivity).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    // The main screen's last button.
    private static Button moreButton(MainActivity main) {
        // The button is reached through the scene spinner's parent layout as its last child, so a
        // reordered layout would make this pick another view.
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.sceneSpinner).getParent();
        return (Button) screen.getChildAt(screen.getChildCount() - 1);
    }

    @Test
    public void chosenLanguageIsAppliedSavedAndReadAtTheNextStart() throws Exception {
        startApp();
        // MainActivity names folders and files by global.uid, so it is set before the build and
        // the paths below hold u1.
        global.uid = "u1";
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("更多操作", moreButton(main.get()).getText().toString());

        MainActivity english = chooseLanguage(main, "en");
        assertEquals("More", moreButton(english).getText().toString());
        // After the switch to English, the selected scene keeps its Chinese text, and the same
        // text is the folder name in the photo path below.
        assertEquals("室内1", ((Spinner) english.findViewById(R.id.sceneSpinner)).getSelectedItem());
        // The saved setting is the key "language", a tab, the value "en" and a newline.
        assertEquals("language\ten\n", read(new File(file.CONFIGDIR, "setting.txt")));
        takePhoto(english, 1280, 960);
        assertTrue(new File("/sdcard/Photo/u1/室内1/露臂/img_u1_0_object1.jpg").isFile());

        // Resetting the static field imitates a fresh start, so the English label below can only
        // come from the saved setting being read back.
        global.language = "zh"; // a new start
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Sign-in is enabled only after the update check ends, so the label is read once that has
        // happened.
        waitFor(() -> login.get().findViewById(R.id.signIn).isEnabled());
        assertEquals("Sign in", ((Button) login.get().findViewById(R.id.signIn)).getText().toString());

        // Switching back through the same controller restores Chinese and overwrites the saved
        // value with "zh".
        assertEquals("更多操作", moreButton(chooseLanguage(main, "zh")).getText().toString());
        assertEquals("zh", file.readSettingFile("language"));
    }

    @Test
    public void pausedScreenIsRecreatedOnResumeOnlyWhenTheLanguageChanged() {
        ActivityController<OperateActivity> screen = Robolectric.buildActivity(OperateActivity.class).setup();
        // A pause and resume with no change in between must log no "recreate".
        screen.pause().resume();
        assertTrue(ShadowLog.getLogsForTag("BaseActivity_Event").stream().noneMatch(log -> log.msg.equals("recreate")));
        screen.pause();
        // The language is changed while the screen is paused, and that change alone is what makes
        // the next resume recreate it.
        global.language = "en";
        screen.resume();
        assertTrue(ShadowLog.getLogsForTag("BaseActivity_Event").stream().anyMatch(log -> log.msg.equals("recreate")));
    }
}
