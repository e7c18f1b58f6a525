/*
 * Robolectric tests of the splash screen's consent flow: start() builds the splash with an index
 * extra, a test answers the consent dialog, and passSplash() drives the main looper until the
 * agreement URLs and keys are stored, then lets the delay run out and returns the intent that
 * followed. Refusing must close the screen with nothing started. Agreeing must store four
 * preference values and open MainActivity, and a later start must skip the prompt. The agreeing
 * test calls BackendServer.start() before building the splash, because the stored values are
 * fetched from it.
 */
package com.sc.clear.pattern.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.app.main.MainActivity;
import com.sc.clear.pattern.R;
import common.tools.utils.SpUtils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static Activity start() {
        // The index extra of 1 is what the agreeing test later expects to find forwarded on the
        // MainActivity intent.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("index", 1);
        return Robolectric.buildActivity(SplashActivity.class, i).setup().get();
    }

    /** Waits for the stand-in's agreement list and keys, then lets the splash's 5 s pass; returns what it started. */
    static Intent passSplash(Activity a) throws Exception {
        // Polls at most 200 times with 25 ms real sleeps, about 5 s, because the values arrive
        // from another thread. Each round idles the main looper so posted results are applied, and
        // the loop stops as soon as both preferences are non-empty.
        for (int i = 0; i < 200 && (SpUtils.INSTANCE.getString("privacy_agreement", "").isEmpty()
                || SpUtils.INSTANCE.getString("appkey", "").isEmpty()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Nothing may start before the delay, so a next-activity intent here would mean the splash
        // skipped its wait.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Advancing the looper clock by 5 s, rather than sleeping, is what fires the splash's
        // delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        Activity a = start();
        // The negative button is the refusal, and the looper must be idled afterwards for its
        // effect to show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresAgreementsAndKeysThenOpensMainAndTheNextStartSkipsThePrompt() throws Exception {
        BackendServer.start();
        Activity a = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_ani).getVisibility());
        Intent main = passSplash(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("index", 0));
        assertEquals("https://agreements.example/app/privacy.html", SpUtils.INSTANCE.getString("privacy_agreement", ""));
        assertEquals("https://agreements.example/app/detailed-list.html", SpUtils.INSTANCE.getString("detailed_list_agreement", ""));
        assertEquals("demo-appkey-1", SpUtils.INSTANCE.getString("appkey", ""));
        assertEquals("demo-zijie-ak", SpUtils.INSTANCE.getString("ak", ""));

        // With the key cleared, the second start must still skip the prompt. The latest dialog
        // staying the first one shows that no new dialog was built, and passSplash again waits for
        // the key.
        SpUtils.INSTANCE.put("appkey", null);
        Activity again = start();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_ani).getVisibility());
        assertFalse(passSplash(again) == null);
    }
}
