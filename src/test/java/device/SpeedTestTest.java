/*
 * Robolectric tests of the network speed page, reached as the first fragment of
 * NetworkSpeedActivity. page() builds the activity once per test instance, and text() and
 * tapStart() act on that fragment's views; the start button toggles between starting and
 * cancelling a run. Results come from a worker on another thread, so runFor() alternates looper
 * time with real sleeps until the completion toast appears. After that the test checks the shown
 * speeds, the gauge and the JSON report written to the app's files directory.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import app.speedtest.core.SpeedEvent;
import com.nvnhekkxa.yetewgas.vnveygaks.SpeedViewModel;
import com.phone.cleaner.network.NetworkSpeedActivity;
import com.sc.clear.pattern.R;
import com.telsavik.eueyxgas.GaugeView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    private NetworkSpeedActivity activity;

    private Fragment page() {
        // JUnit creates a new instance per test method, so the lazy field gives each test a fresh
        // activity while repeated calls within one test reuse it.
        if (activity == null) activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    private String text(int id) {
        return ((TextView) page().requireView().findViewById(id)).getText().toString();
    }

    private void tapStart() {
        page().requireView().findViewById(R.id.tv_start).performClick();
    }

    /** Runs the main looper (and its clock) until the worker's events have come in or the time is up. */
    private static void runFor(long realMs, String untilToast) throws InterruptedException {
        // Each round advances the looper clock 100 ms and sleeps at least 20 ms of real time, so a
        // 20000 ms budget allows at most 1000 rounds, up to 100 s of looper time.
        for (long end = System.currentTimeMillis() + realMs; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Returns early on the matching toast. Callers still assert the toast, because running
            // out of time only ends the loop silently.
            if (untilToast.equals(ShadowToast.getTextOfLatestToast())) return;
            Thread.sleep(20);
        }
    }

    @Test
    public void measuresAgainstTheBackendAndSavesTheReport() throws Exception {
        BackendServer.start();
        assertEquals("开始测速", text(R.id.tv_start));
        tapStart();
        assertEquals("取消测速", text(R.id.tv_start));
        runFor(20000, "测速完成");
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast());
        assertEquals("开始测速", text(R.id.tv_start));
        // The shown speed is also written to tv_up_speed, and the report's downSpeed and nds
        // fields must carry the same texts as the page.
        assertNotEquals("0", text(R.id.tv_speed));
        assertEquals(text(R.id.tv_speed), text(R.id.tv_up_speed));
        assertTrue(((GaugeView) page().requireView().findViewById(R.id.cp_slim)).getValue() > 0);
        String saved = new String(Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "speed_reports.json").toPath()), "UTF-8");
        assertTrue(saved, saved.contains("\"downSpeed\":\"" + text(R.id.tv_up_speed) + "\""));
        assertTrue(saved, saved.contains("\"nds\":\"" + text(R.id.tv_nds) + "\""));
    }

    @Test
    public void secondTapCancels() throws Exception {
        BackendServer.start();
        tapStart();
        // The second tap cancels at once: the button is back at its start text immediately. After
        // 1.5 s of running, no completion toast and no report file may exist.
        tapStart();
        assertEquals("开始测速", text(R.id.tv_start));
        runFor(1500, "测速完成");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "speed_reports.json").exists());
    }

    @Test
    public void withoutNetworkItSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap must be refused with a toast before any run starts, so
        // this test needs no backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapStart();
        assertEquals("当前无网络，请连接网络", ShadowToast.getTextOfLatestToast());
        assertEquals("开始测速", text(R.id.tv_start));
    }

    @Test
    public void latencyOfZeroShowsAsZeroPointZeroZero() {
        tapStart();
        SpeedViewModel model = ViewModelProviders.of(page()).get(SpeedViewModel.class);
        // Values are pushed into the model's LiveData directly; a latency of 35 shows as "35"
        // while 0 must display as "0.00".
        model.getSpeedUpdates().setValue(new SpeedEvent(3, 35));
        assertEquals("35", text(R.id.tv_nds));
        model.getSpeedUpdates().setValue(new SpeedEvent(3, 0));
        assertEquals("0.00", text(R.id.tv_nds));
        // stopTest ends the run the tap started so nothing outlives the test.
        model.stopTest();
    }
}
