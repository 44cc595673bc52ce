/*
 * Runs under Robolectric with native graphics, so drawing the window gives real pixels for the
 * PNG. After launch, the main looper is idled 100 times, 50 ms apart, about five seconds in all,
 * so results posted from background threads reach the screen before it is read. The backend is
 * stopped in finally, which frees port 8080 even when launching or drawing throws.
 */
package com.calnotix.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the host does it: starts the backend stand-in on this machine (urls.host's
 * port, 8080), grants the permissions as a user would, launches the manifest's launcher activity,
 * prints the texts its screen shows and saves target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Both paths are relative to the working directory. A missing users file makes the
        // constructor throw before the try, when no server is running yet.
        BackendStub backend = new BackendStub(8080, new File("stubs/users.txt"), new File("stubs/mirrors"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted before launch, so checks made while the launcher is created already see
            // these permissions.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            // The class is looked up from the merged manifest rather than named, so the run
            // follows whichever activity the manifest marks as launcher.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            for (int i = 0; i < 100; i++) { // the update check runs off the main thread
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen of " + launcher.getName() + ":");
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size after setup. A zero width or height
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth first and prints each shown TextView in layout order. Buttons and
     * EditTexts are TextViews, so they are listed too. An empty one prints its hint in brackets.
     */
    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so texts on hidden parts are
        // left out.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown + (view.isEnabled() ? "" : " (disabled)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
