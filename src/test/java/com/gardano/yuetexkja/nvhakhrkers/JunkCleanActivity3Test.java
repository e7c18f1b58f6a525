/*
 * Tests the screen that lists large files (type 2) or install packages (type 3), lets the user
 * select and confirm deletion, and passes the cleaned size on to CleanLoadingActivity. It also
 * checks that the back prompt can either leave or continue. If the user continues before the io
 * scan has run, the list still fills once that work is released.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.sc.clear.pattern.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JunkCleanActivity3Test extends StorageTest {
    /**
     * Equals 1,048,576. The int product fits and widens to long, so 12 * MB is 12,582,912 bytes.
     */
    static final long MB = 1024 * 1024;

    @Test
    public void cleansSelectedLargeFilesThenOpensLoading() throws Exception {
        // The 12 MB and 11 MB files count as large, while the 1 MB file is not listed.
        File big = file("Movies/big.mkv", 12 * MB), other = file("big.zip", 11 * MB), small = file("small.zip", MB);
        JunkCleanActivity3 screen = start(JunkCleanActivity3.class, intent(JunkCleanActivity3.class).putExtra("type", 2));
        assertEquals("大文件清理", text(screen, R.id.tv_title));
        assertEquals(2, rows(screen, R.id.recycle));
        // 23.00 is 12 + 11 MB with two decimals, and its unit sits in a separate view.
        assertEquals("23.00", text(screen, R.id.tv_opt_score));
        assertEquals("MB", text(screen, R.id.tv_unit));

        // Committing with nothing selected only shows a toast.
        click(screen.findViewById(R.id.tv_commit));
        assertEquals("请先选择文件哦", ShadowToast.getTextOfLatestToast());
        // This test does not fix the list order, so the big file's row is found by path through
        // the screen's adapter.
        int bigRow = screen.getAdapter().getData().get(0).getPath().equals(big.getPath()) ? 0 : 1;
        click(row(screen, R.id.recycle, bigRow));
        assertEquals("已选择12.00MB", text(screen, R.id.tv_select_number));
        click(screen.findViewById(R.id.tv_commit));
        confirmDialog();

        assertFalse(big.exists());
        assertTrue(other.exists() && small.exists());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CleanLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // The size passed on is the formatted selection, 12.00MB, not a byte count.
        assertEquals("12.00MB", next.getStringExtra("rubbishNumber"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listsInstallPackagesSelectedAndBackAsks() throws Exception {
        file("a.apk", 2 * MB);
        file("Download/b.apk", MB);
        JunkCleanActivity3 screen = start(JunkCleanActivity3.class, intent(JunkCleanActivity3.class).putExtra("type", 3));
        assertEquals("安装包清理", text(screen, R.id.tv_title));
        // Install packages start selected: 2 MB + 1 MB shows as 3.00MB without any tap.
        assertEquals("已选择3.00MB", text(screen, R.id.tv_select_number));

        screen.onBackPressed();
        // Lets the prompt posted on back appear before it is read.
        idle();
        assertEquals("确认要退出吗", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // In this prompt tv_cancel is the button that leaves the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backDuringTheScanThenContinueStillShowsTheFiles() throws Exception {
        file("a.apk", MB);
        // Replacing the trampoline handler set in StorageTest holds the scan until triggerActions,
        // so the back prompt appears while the scan is still pending. The @After reset clears this
        // handler too.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        JunkCleanActivity3 screen = start(JunkCleanActivity3.class, intent(JunkCleanActivity3.class).putExtra("type", 3));
        screen.onBackPressed();
        idle();
        // tv_sure continues instead of leaving.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        io.triggerActions();
        idle();
        // The content area and the row appear only after the held scan is released and the looper
        // idles.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_content).getVisibility());
        assertEquals(1, rows(screen, R.id.recycle));
    }
}
