/*
 * Checks the install-package cleaning screen: which files it lists, how selection drives the count
 * and size labels, and what deleting does, including when a listed file has already been removed
 * from storage.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sc.clear.pattern.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JunkCleanActivity2Test extends StorageTest {
    @Test
    public void listsSelectsAndDeletesApks() throws Exception {
        // Listed files match .apk in any letter case and in subfolders. notes.txt is left out, so
        // there are three rows.
        File a = file("a.apk", 1000), b = file("Download/b.apk", 2000), c = file("c.APK", 3000), other = file("notes.txt", 10);
        JunkCleanActivity2 screen = start(JunkCleanActivity2.class, intent(JunkCleanActivity2.class));
        assertEquals(3, rows(screen, R.id.recycler_view));
        assertEquals("已选：0/3", text(screen, R.id.tv_select_count));

        click(row(screen, R.id.recycler_view, 0));
        assertEquals("已选：1/3", text(screen, R.id.tv_select_count));
        // With one row selected, the total label shows exactly that row's size text.
        assertEquals(((android.widget.TextView) row(screen, R.id.recycler_view, 0).findViewById(R.id.tv_size)).getText(),
                text(screen, R.id.tv_rubbish_size));
        click(screen.findViewById(R.id.iv_all_selected));
        assertEquals("已选：3/3", text(screen, R.id.tv_select_count));
        // All three are selected: 1000 + 2000 + 3000 = 6000 bytes, and 6000 / 1024 = 5.859 is
        // shown as 5.86KB.
        assertEquals("5.86KB", text(screen, R.id.tv_rubbish_size));

        click(screen.findViewById(R.id.tv_clear));
        confirmDialog();
        assertFalse(a.exists() || b.exists() || c.exists());
        assertTrue(other.exists());
        assertEquals(0, rows(screen, R.id.recycler_view));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectAllFollowsTheRowsTapped() throws Exception {
        file("a.apk", 1000);
        file("b.apk", 2000);
        JunkCleanActivity2 screen = start(JunkCleanActivity2.class, intent(JunkCleanActivity2.class));
        click(row(screen, R.id.recycler_view, 0));
        click(row(screen, R.id.recycler_view, 1));
        // Selecting every row one by one turns the select-all icon on, and tapping it then clears
        // every selection.
        assertTrue(screen.findViewById(R.id.iv_all_selected).isSelected());
        click(screen.findViewById(R.id.iv_all_selected));
        assertEquals("已选：0/2", text(screen, R.id.tv_select_count));
    }

    @Test
    public void aFileGoneFromStorageStaysListed() throws Exception {
        File gone = file("a.apk", 1000), b = file("b.apk", 2000);
        JunkCleanActivity2 screen = start(JunkCleanActivity2.class, intent(JunkCleanActivity2.class));
        // The file is deleted after the list was built, so the screen still holds a row for it.
        assertTrue(gone.delete());
        click(screen.findViewById(R.id.iv_all_selected));
        click(screen.findViewById(R.id.tv_clear));
        confirmDialog();
        assertFalse(b.exists());
        // Only the row whose file the clean deleted is dropped. The row for the missing file stays
        // listed and still selected, giving 1/1.
        assertEquals(1, rows(screen, R.id.recycler_view));
        assertEquals("已选：1/1", text(screen, R.id.tv_select_count));
    }
}
