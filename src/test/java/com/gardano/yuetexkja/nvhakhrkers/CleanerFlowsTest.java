/*
 * Drives the scan, clean, boost and network-check screens end to end under Robolectric and checks
 * the result page each one opens. Two clocks are kept apart. RxJava computation work such as
 * timers advances only through tick on a TestScheduler, while io and main-thread Rx work runs
 * inline. View animations and Handler delays advance only through idle on the paused main looper.
 * Each test therefore alternates tick and idle in the order its screen needs, and ResultPagesTest
 * reuses the static helpers here.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.manager.common.ActivityNavigator;
import com.sc.clear.pattern.R;
import common.tools.utils.SpUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CleanerFlowsTest {
    /**
     * Every computation scheduler the screens ask for resolves to this one through the handler
     * installed in hooks. A new one per test restarts its virtual clock at zero.
     */
    TestScheduler rx;

    @Before
    public void hooks() {
        rx = new TestScheduler();
        // With the choreographer paused, frames are posted on the main looper and run only when
        // its clock moves, so animators follow idle instead of wall time.
        ShadowChoreographer.setPaused(true);
        // Every lookup of the computation scheduler returns the same TestScheduler, so delayed
        // emissions wait for tick.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        // Trampoline runs io and main-thread work at once on the subscribing thread, so file scans
        // and UI updates finish inside the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Plugin handlers are global static state, and without this reset later tests would still
        // run on this test's schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Advances only the Rx virtual clock, while the looper clock and animations stay where they
     * are.
     */
    void tick(long ms) {
        rx.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
    }

    /** Advances the main clock in 50 ms steps, so animators get frames along the way. */
    static void idle(long ms) {
        // The last step is shortened so the total is exactly ms, so idle(120) runs steps of 50, 50
        // and 20.
        for (long t = 0; t < ms; t += 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - t)));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Pops the next started activity from the shadow, so each call consumes one start. With no
     * start recorded the result is null and getComponent throws.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Writes kb * 1024 zero bytes so the length is exact: 60 gives 61,440 bytes.
     */
    static File junk(String name, int kb) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[kb * 1024]);
        }
        return f;
    }

    /**
     * Clicks inside whichever dialog was shown last, so it must follow right after the action that
     * opened that dialog.
     */
    static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void junkCleanScansStepByStepThenCleans() throws Exception {
        // The 60 KB .tmp and the 40 KB .log are the junk, and the 5 KB .jpg must survive the
        // clean.
        File tmp = junk("a.tmp", 60), log = junk("logs/b.log", 40), photo = junk("photo.jpg", 5);
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        // After 2400 ms of Rx time only the first step is marked done.
        tick(2400);
        assertTrue(shown(a, R.id.iv_progress_complate_0));
        assertFalse(shown(a, R.id.iv_progress_complate_1));
        // 7200 more ms of Rx time finish the remaining steps, then 1700 ms of looper time let the
        // last animations settle before the labels are read.
        tick(7200);
        idle(1700);
        for (int id : new int[]{R.id.iv_progress_complate_1, R.id.iv_progress_complate_4, R.id.iv_progress_complate_5})
            assertTrue(shown(a, id));
        // The expected figure is the junk total, 60 + 40 = 100, and photo.jpg is not counted.
        assertEquals("100", text(a, R.id.tv_rubbish_size));
        assertEquals("立即清理", text(a, R.id.tv_stop));

        // The same button that would stop the scan now starts the clean.
        a.findViewById(R.id.tv_stop).performClick();
        assertEquals("垃圾清理中…", text(a, R.id.tv_scan_finish1));
        tick(1000);
        assertFalse(tmp.exists() || log.exists());
        assertTrue(photo.exists());
        // The junk clean reports itself to the result page as from_statu 2.
        assertEquals(2, next(a, CleanResultActivity.class).getIntExtra("from_statu", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void junkCleanStopAndBackAskFirst() throws Exception {
        junk("a.tmp", 20);
        JunkCleanActivity a = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        // Tapping stop in the middle of the scan asks first, and staying keeps the screen open.
        a.findViewById(R.id.tv_stop).performClick();
        click(R.id.tv_dialog_stay);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        click(R.id.tv_dialog_leave);
        assertTrue(a.isFinishing());
        // After leaving, 20 s of Rx time must start no activity, so the flow does not go on once
        // the screen has finished.
        tick(20000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void weChatScanThenCleanCountsDownToResultInMb() {
        // A last WeChat clean six minutes ago falls outside the five-minute window, so the scan
        // runs instead of skipping to the result.
        SpUtils.INSTANCE.put("wx_time", System.currentTimeMillis() - 6 * 60_000L);
        RubbishScanActivity scan = Robolectric.buildActivity(RubbishScanActivity.class).setup().get();
        idle(1000);
        // The expected size comes from the shared ActivityNavigator instance, and the scan must
        // display the same value.
        int size = ActivityNavigator.Companion.getInstance().getRubbishSize();
        assertEquals(String.valueOf(size), text(scan, R.id.tv_rubbish_size));
        assertEquals("清理完成", text(scan, R.id.tv_progress_name_5));
        assertTrue(shown(scan, R.id.iv_progress_complate_5) && shown(scan, R.id.iv_wx_scan_end));
        assertEquals("立即清理", text(scan, R.id.tv_stop));

        scan.findViewById(R.id.tv_stop).performClick();
        // Starting the clean stamps wx_time with the current time, the value the five-minute check
        // reads later.
        assertTrue(System.currentTimeMillis() - SpUtils.INSTANCE.getLong("wx_time", 0L) < 5000);
        // Robolectric records started activities without launching them, so the progress screen is
        // built from the recorded intent.
        CleanProgressActivity progress = Robolectric.buildActivity(CleanProgressActivity.class,
                next(scan, CleanProgressActivity.class)).setup().get();
        idle(1500);
        // After 1.5 s the countdown lies strictly between 0 and the full size, and after 3.1 s in
        // total it reaches 0 and has opened the result.
        int half = Integer.parseInt(text(progress, R.id.natv));
        assertTrue(half + "/" + size, half > 0 && half < size);
        idle(1600);
        assertEquals("0", text(progress, R.id.natv));
        Intent result = next(progress, CleanResultActivity.class);
        assertEquals(5, result.getIntExtra("from_statu", 0));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertEquals("微信专清完成", text(page, R.id.tv_common_title));
        assertEquals(size + "MB", text(page, R.id.tv_finish_clear_size));
    }

    @Test
    public void weChatCleanWithinFiveMinutesGoesStraightToResult() {
        // Four minutes ago is inside the window, so during setup the scan screen opens the result
        // at once and finishes.
        SpUtils.INSTANCE.put("wx_time", System.currentTimeMillis() - 4 * 60_000L);
        RubbishScanActivity scan = Robolectric.buildActivity(RubbishScanActivity.class).setup().get();
        assertEquals(5, next(scan, CleanResultActivity.class).getIntExtra("from_statu", 0));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void boostRunsFourRowsThenOpensResult() {
        CleanResultActivity2 a = Robolectric.buildActivity(CleanResultActivity2.class).setup().get();
        // Pressing the boost button hides it for the rest of the run.
        a.findViewById(R.id.tv_yjjs).performClick();
        assertFalse(shown(a, R.id.tv_yjjs));
        // Each row takes 2400 ms of Rx time, so only row 0 is done at 2400. By 7200 ms in total
        // row 3 is done, speed_time is stamped and the result is opened with from_statu 3.
        tick(2400);
        assertTrue(shown(a, R.id.iv_progress_complate_0));
        assertFalse(shown(a, R.id.iv_progress_complate_1));
        tick(4800);
        assertTrue(shown(a, R.id.iv_progress_complate_3));
        assertTrue(System.currentTimeMillis() - SpUtils.INSTANCE.getLong("speed_time", 0L) < 5000);
        Intent result = next(a, CleanResultActivity.class);
        assertEquals(3, result.getIntExtra("from_statu", 0));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertEquals("加速完成", text(page, R.id.tv_common_title));
    }

    @Test
    public void clearWasteRunsThenOpensPhoneBoostResult() {
        ClearWasteActivity a = Robolectric.buildActivity(ClearWasteActivity.class).setup().get();
        a.findViewById(R.id.tv_yjjs).performClick();
        // The cleaning animation shows as soon as the run starts.
        assertTrue(shown(a, R.id.lav_clear));
        tick(7200);
        // Here speed_time is only checked to be positive, while the boost-rows test checks that it
        // is recent.
        assertTrue(SpUtils.INSTANCE.getLong("speed_time", 0L) > 0);
        Intent result = next(a, CleanResultActivity3.class);
        assertEquals(4, result.getIntExtra("type", 0));
        CleanResultActivity3 page = Robolectric.buildActivity(CleanResultActivity3.class, result).setup().get();
        assertEquals("手机加速", text(page, R.id.tv_common_title));
    }

    @Test
    public void leavingTheBoostScreenStopsTheRun() {
        // The controller is kept so the lifecycle can be driven by hand, and pausing in the middle
        // of the run must finish the screen.
        ActivityController<ClearWasteActivity> c = Robolectric.buildActivity(ClearWasteActivity.class).setup();
        c.get().findViewById(R.id.tv_yjjs).performClick();
        tick(2400);
        c.pause();
        assertTrue(c.get().isFinishing());
        tick(10000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        // 0 is the default, so speed_time was never written. This relies on each Robolectric test
        // starting with empty preferences.
        assertEquals(0L, SpUtils.INSTANCE.getLong("speed_time", 0L));
    }

    @Test
    public void autoCleanOpensResultWithCleanSizeAfterTwoSeconds() {
        // cleanSize is passed as ready text and is expected verbatim in the result's content line.
        Intent in = new Intent().putExtra("cleanSize", "12MB");
        RubbishCleaningActivity a = Robolectric.buildActivity(RubbishCleaningActivity.class, in).setup().get();
        // This screen waits on the main looper rather than on Rx: nothing has started at 1900 ms,
        // and the result has started at 2000 ms.
        idle(1900);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(100);
        Intent result = next(a, CleanResultActivity.class);
        assertEquals(2, result.getIntExtra("from_statu", 0));
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get();
        assertEquals("清理垃圾", text(page, R.id.tv_common_title));
        // The result page builds its sentence around the cleanSize extra it received, and the tip
        // view stays hidden for this flow.
        assertEquals("本次共清理垃圾12MB", text(page, R.id.tv_finish_content));
        assertFalse(shown(page, R.id.tv_finish_tip));
    }

    @Test
    public void autoCleanBackAsksAndLeaving() {
        RubbishCleaningActivity a = Robolectric.buildActivity(RubbishCleaningActivity.class).setup().get();
        a.onBackPressed();
        click(R.id.tv_dialog_leave);
        assertTrue(a.isFinishing());
        idle(3000);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void networkCheckShowsItsTypeThenResultAfterFourSeconds() {
        // Rows are indexed by fun_type - 1 and hold the title and tip for types 1, 2 and 3.
        String[][] want = {{"防蹭网检测", "正在屏蔽蹭网设备…"}, {"防破解", "网络安全加固中…"}, {"网络诊断", "网络诊断中…"}};
        int[] anims = {R.id.lv_fcw, R.id.lv_fpj, R.id.lv_wlzd};
        for (int t = 1; t <= 3; t++) {
            ScanProgressActivity a = Robolectric.buildActivity(ScanProgressActivity.class,
                    new Intent().putExtra("fun_type", t)).setup().get();
            assertEquals(want[t - 1][0], text(a, R.id.tv_title));
            assertEquals(want[t - 1][1], text(a, R.id.tv_tip));
            // Exactly one of the three animations is visible, the one at the index matching the
            // type.
            for (int k = 0; k < 3; k++) assertEquals(k == t - 1, shown(a, anims[k]));
            // The start is due at 4000 ms of Rx time and is checked as not yet happened at 3900.
            // The percentage label then needs 4100 ms of looper time to read 100%, and only after
            // that is the start read.
            tick(3900);
            assertNull(shadowOf(a).getNextStartedActivity());
            tick(100);
            idle(4100);
            assertEquals("100%", text(a, R.id.tv_speedup));
            assertEquals(4, next(a, CleanResultActivity.class).getIntExtra("from_statu", 0));
        }
    }
}
