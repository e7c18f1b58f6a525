/*
 * Runs the app from its real launcher activity to the main tabs and saves a screenshot at each
 * step. It starts the backend server, registers storage statistics and accepts the consent dialog.
 * It then waits in real time until user_agreement and appkey are stored, and moves the looper
 * clock past the splash. MainActivity is built from the intent the splash recorded, and each tab
 * is clicked and drawn in turn; the NATIVE graphics mode is what lets draw produce real pixels.
 */
package com.sc.clear.pattern;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.app.main.MainActivity;
import common.tools.utils.SpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import stubs.server.BackendServer;

/**
 * The app's start (README): starts the manifest's launcher activity with the backend stand-in running, agrees to
 * the consent prompt, lets the splash's 5 s pass into MainActivity and its pages, and saves a screenshot of each
 * screen under target/screens/. Its name keeps it out of the normal test run: `mvn -B verify -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** Draws the windows (the first is the screen, the others centred on it) into target/screens/NAME.png. */
    static void shot(String name, View... windows) throws Exception {
        // Runs pending layout and posted work, so the drawn views show the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = windows[0];
        // The bitmap takes the first window's size, so any part of a later window that is larger
        // gets clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : windows) {
            canvas.save();
            // Centres each window: a 720 px wide screen and a 600 px wide dialog give a 60 px
            // offset.
            canvas.translate((screen.getWidth() - w.getWidth()) / 2f, (screen.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory of the test run.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        // The server must be running before the launcher starts, since the splash waits on values
        // the run stores later.
        BackendServer.start();
        // Robolectric's storage reports no size: give the host a 64 GB storage with 16 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 4194304, 4194304);
        Context app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the manifest's launcher, so the test never names the splash
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The consent prompt must be an AlertDialog shown during setup, otherwise this is null and
        // the shot throws.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        shot("1-consent", splash.getWindow().getDecorView(), prompt.getWindow().getDecorView());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shot("2-splash", splash.getWindow().getDecorView());
        // Polls for up to 200 × 25 ms = 5 s of real time. Sleeping lets background threads store
        // the values, and idling runs what they post to the main thread. If the values never
        // arrive, the loop simply ends.
        for (int i = 0; i < 200 && (SpUtils.INSTANCE.getString("user_agreement", "").isEmpty()
                || SpUtils.INSTANCE.getString("appkey", "").isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five seconds of looper time let the splash's delay pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the start, so MainActivity is built from that intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] pages = {"3-cleaner-home", "4-tools-home", "5-mortgage"};
        // Tabs are taken by child position 0 to 2 of ll_main_tabs, one for each page name.
        for (int i = 0; i < pages.length; i++) {
            ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(i).performClick();
            shot(pages[i], main.getWindow().getDecorView());
        }
    }
}
