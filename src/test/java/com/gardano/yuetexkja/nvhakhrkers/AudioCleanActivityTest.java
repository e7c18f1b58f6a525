/*
 * Exercises the audio cleaning screen against files seeded on external storage. It checks which
 * files are listed, the fields of the detail dialog, selecting and deleting a row, the ten-item
 * selection cap and the three sort options. The helpers read the list straight from the screen's
 * BaseQuickAdapter rather than from drawn views, so assertions see the adapter's data order after
 * each sort or delete.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import app.app.bean.AudioBean;
import app.format.dialog.TimeFormatter;
import app.ui.dialog.DeleteResultDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.sc.clear.pattern.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AudioCleanActivityTest extends StorageTest {
    AudioCleanActivity screen;

    /**
     * The casts assume the recycler view's adapter is a BaseQuickAdapter of AudioBean, and the
     * result is whatever data list that adapter holds.
     */
    List<AudioBean> list() {
        return ((BaseQuickAdapter<AudioBean, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getData();
    }

    /**
     * Builds an order signature from the first character of each listed name, so rows 阿.mp3, 波.wav
     * and 张.mp3 give "阿波张". Names in one test must therefore start with distinct characters.
     */
    String names() {
        StringBuilder s = new StringBuilder();
        for (AudioBean b : list()) s.append(b.getName().charAt(0));
        return s.toString();
    }

    /**
     * The last-modified time is set after the file exists, because creating it stamps the current
     * time; the sort-by-time test depends on these values.
     */
    File audio(String name, long size, long time) throws Exception {
        File f = file("Music/" + name, size);
        f.setLastModified(time);
        return f;
    }

    @Test
    public void listsDetailsAndDeletesAudio() throws Exception {
        File song = audio("song.mp3", 2048, 1_600_000_000_000L);
        // The .amr file is expected among the two rows while the .mp4 is not, so only audio files
        // should be listed.
        audio("voice.amr", 10, 1_600_000_000_000L);
        file("video.mp4", 10);
        screen = start(AudioCleanActivity.class, intent(AudioCleanActivity.class));
        assertEquals(2, rows(screen, R.id.recycler_view));

        // This test does not fix the row order, so the song's row is found by name before its more
        // icon is tapped.
        int at = list().get(0).getName().equals("song.mp3") ? 0 : 1;
        click(row(screen, R.id.recycler_view, at).findViewById(R.id.iv_more));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("名称：song.mp3", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("时间：" + TimeFormatter.INSTANCE.format(1_600_000_000_000L), ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        // 2048 bytes are shown as 2.00KB, that is divided by 1024 with two decimals.
        assertEquals("信息：2.00KB", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("路径：" + song.getPath(), ((TextView) detail.findViewById(R.id.tv_adree)).getText().toString());
        click(detail.findViewById(R.id.iv_dialog_close));

        // Tapping the row itself, not the more icon, toggles its selection.
        click(row(screen, R.id.recycler_view, at));
        assertEquals("已选择1个", text(screen, R.id.tv_select_count));
        click(screen.findViewById(R.id.tv_file_delete));
        confirmDialog();
        assertFalse(song.exists());
        assertEquals(1, rows(screen, R.id.recycler_view));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeleteResultDialog);
    }

    @Test
    public void atMostTenSelected() throws Exception {
        for (int i = 0; i < 11; i++) audio("a" + i + ".mp3", 10, 1000L);
        screen = start(AudioCleanActivity.class, intent(AudioCleanActivity.class));
        for (int i = 0; i < 11; i++) click(row(screen, R.id.recycler_view, i));
        // Eleven rows were tapped but the count stops at ten, and exactly one bean remains
        // unselected.
        assertEquals("已选择10个", text(screen, R.id.tv_select_count));
        assertEquals(1, list().stream().filter(b -> !b.isSelected()).count());
    }

    @Test
    public void sortDialogOrdersByNameSizeAndTime() throws Exception {
        audio("张.mp3", 100, 2_000_000L);
        audio("阿.mp3", 300, 3_000_000L);
        audio("波.wav", 200, 1_000_000L);
        screen = start(AudioCleanActivity.class, intent(AudioCleanActivity.class));
        int[] buttons = {R.id.rb_sort_name, R.id.rb_sort_size, R.id.rb_sort_time};
        // For names the expected order puts 阿 before 波 before 张, which is not raw char order. For
        // size it ascends 100, 200, 300 bytes (张, 波, 阿). For time it ascends 1,000,000, 2,000,000,
        // 3,000,000 ms (波, 张, 阿).
        String[] orders = {"阿波张", "张波阿", "波张阿"};
        for (int i = 0; i < 3; i++) {
            // The sort dialog is reopened for every option, and the order is read only after
            // tv_sure confirms the choice.
            click(screen.findViewById(R.id.tv_sort));
            Dialog sort = ShadowDialog.getLatestDialog();
            click(sort.findViewById(buttons[i]));
            click(sort.findViewById(R.id.tv_sure));
            assertEquals(orders[i], names());
        }
    }
}
