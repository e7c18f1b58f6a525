/*
 * Before each test, Rx io work is made to run inline, and after it the Rx hooks are cleared.
 * Subclasses seed files with file, open a screen with start, then act through click, row and
 * confirmDialog. Each of these idles the main looper 100 ms, so posted work and layout complete
 * before the next assertion.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sc.clear.pattern.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Files seeded on external storage, the screens' io work run in place, and a few view shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class StorageTest {
    @Before
    public void runIoInPlace() {
        // Trampoline makes each screen's file scan finish inside setup, so the list is full when
        // start returns. A test may install its own scheduler over this one.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * setLength gives the exact byte size without writing content, and size 0 makes an empty file.
     * Parent folders are created first so names like Music/x.mp3 work.
     */
    static File file(String name, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        return f;
    }

    static Intent intent(Class<?> screen) {
        // An explicit component for the screen, to which tests add their extras.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible, and idle then runs
        // what the screen posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Scrolls and idles first so the holder is laid out. findViewHolderForAdapterPosition returns
     * null for a position with no bound holder, and that would throw here.
     */
    static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter data, not drawn children, so rows off screen still count.
     */
    static int rows(Activity a, int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData().size();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Presses tv_sure in the latest dialog, the confirm button of these screens' prompts.
     */
    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }
}
