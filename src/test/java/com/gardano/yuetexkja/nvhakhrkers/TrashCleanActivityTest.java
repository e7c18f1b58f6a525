/*
 * Checks the photo and video cleaning screen: file_type chooses the title and which files are
 * listed, and at most ten files can be selected and removed at once.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.dialog.ResultDialog;
import com.sc.clear.pattern.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TrashCleanActivityTest extends StorageTest {
    @Test
    public void fileTypeChoosesVideosAndPhotos() throws Exception {
        // One video, one photo and one audio file. Type 1 lists both media files, type 2 the
        // photo, type 3 the video, and the .mp3 is never listed.
        file("DCIM/clip.mp4", 100);
        file("DCIM/photo.jpg", 100);
        file("song.mp3", 100);
        String[] titles = {"视频、图片专清", "图片专清", "短视频专清"};
        int[] counts = {2, 1, 1};
        for (int type = 1; type <= 3; type++) {
            TrashCleanActivity screen = start(TrashCleanActivity.class, intent(TrashCleanActivity.class).putExtra("file_type", type));
            assertEquals(titles[type - 1], text(screen, R.id.tv_title));
            assertEquals(counts[type - 1], rows(screen, R.id.recycler_view));
        }
    }

    @Test
    public void atMostTenSelectedThenConfirmRemovesThem() throws Exception {
        File[] photos = new File[11];
        for (int i = 0; i < 11; i++) photos[i] = file("Pictures/p" + i + ".png", 100);
        TrashCleanActivity screen = start(TrashCleanActivity.class, intent(TrashCleanActivity.class).putExtra("file_type", 2));
        for (int i = 0; i < 11; i++) click(row(screen, R.id.recycler_view, i));
        // The eleventh tap is refused with a toast, and the count stays at 10.
        assertEquals("一次最多删除10个文件", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择10个", text(screen, R.id.tv_select_count));
        // Tapping a selected row deselects it, which leaves 9.
        click(row(screen, R.id.recycler_view, 0));
        assertEquals("已选择9个", text(screen, R.id.tv_select_count));

        click(screen.findViewById(R.id.tv_clear));
        confirmDialog();
        int left = 0;
        for (File p : photos) if (p.exists()) left++;
        // Nine of eleven were deleted. The refused file and the deselected one remain both on disk
        // and in the list.
        assertEquals(2, left);
        assertEquals(2, rows(screen, R.id.recycler_view));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResultDialog);
        // After the clean the clear button is disabled.
        assertFalse(screen.findViewById(R.id.tv_clear).isEnabled());
    }
}
