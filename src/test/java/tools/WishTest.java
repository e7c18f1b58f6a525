/*
 * Robolectric tests of the wish list and the wish editor. The list opens the editor with an intent
 * that opened() turns into a running WishWriteActivity. save() types the content and presses save,
 * openRow() resumes the list before clicking a row, and WishDbManager is read to check what was
 * stored: tags, completion, year and ids. A new wish's id follows the wish_id preference, and the
 * editor depends on a static currentWish field that the last test clears.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.feature.ActivityNavigator.wish.WishBean;
import app.feature.ActivityNavigator.wish.WishDbManager;
import com.client.wish.ui.WishActivity;
import com.client.wish.ui.WishWriteActivity;
import com.sc.clear.pattern.R;
import common.tools.utils.SpUtils;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishTest {
    private static WishWriteActivity opened(Activity from) {
        // Consumes the list's next started intent, so each call must follow exactly one click that
        // opens the editor.
        return Robolectric.buildActivity(WishWriteActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void save(WishWriteActivity w, String content) {
        ((EditText) w.findViewById(R.id.et_content)).setText(content);
        w.findViewById(R.id.tv_save).performClick();
        assertTrue(w.isFinishing());
    }

    private static void openRow(ActivityController<WishActivity> list, int position) {
        // Pausing and resuming before the click lets the rows reflect the last save; the click
        // then starts the editor for that row.
        list.pause().resume();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) list.get().findViewById(R.id.rv_wish)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void writeEditAndDeleteAWish() {
        ActivityController<WishActivity> list = Robolectric.buildActivity(WishActivity.class).setup();
        list.get().findViewById(R.id.iv_add).performClick();
        WishWriteActivity w = opened(list.get());
        // Saving with empty content must only toast and keep the editor open.
        w.findViewById(R.id.tv_save).performClick();
        assertEquals("愿望内容不能为空~", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());

        ShadowLooper.idleMainLooper();
        RecyclerView tags = w.findViewById(R.id.rv_tag);
        // Tapping the first tag chip opens a dialog whose view is an EditText for the new tag's
        // name.
        tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tag).performClick();
        AlertDialog tagDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(tagDialog).getView()).setText("旅行");
        tagDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // tv_yes marks the wish completed, which the stored isCompleted check verifies.
        w.findViewById(R.id.tv_yes).performClick();
        w.findViewById(R.id.tv_complete_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 is shown as 2030-1-15.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2030-1-15", ((TextView) w.findViewById(R.id.tv_complete_time)).getText().toString());
        save(w, "去看极光");

        List<WishBean> all = WishDbManager.INSTANCE.getAll();
        assertEquals(1, all.size());
        // The first wish in an empty store gets id 1.
        assertEquals(1, all.get(0).getId());
        assertEquals(Arrays.asList("旅行"), all.get(0).getTags());
        assertTrue(all.get(0).isCompleted());
        assertEquals(2030, all.get(0).getYear());

        // Editing the first row keeps a single stored wish, and reopening it checks that the list
        // shows the new content.
        openRow(list, 0);
        save(opened(list.get()), "去冰岛看极光");
        openRow(list, 0);
        TextView content = list.get().findViewById(R.id.tv_content);
        assertEquals("去冰岛看极光", content.getText().toString());
        WishWriteActivity edit = opened(list.get());
        // Deletion is confirmed in a dialog before the wish leaves the store.
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(WishDbManager.INSTANCE.getAll().isEmpty());
    }

    @Test
    public void aNewWishCountsOnFromTheLastNewId() {
        for (int id : new int[] {3, 7}) {
            WishBean b = new WishBean();
            b.setId(id);
            b.setContent("心愿" + id);
            WishDbManager.INSTANCE.insert(b);
        }
        // Wishes 3 and 7 exist and the counter is at 7. Editing an existing row must not use up an
        // id, so the next new wish gets 7 + 1 = 8.
        SpUtils.INSTANCE.put("wish_id", 7);
        ActivityController<WishActivity> list = Robolectric.buildActivity(WishActivity.class).setup();
        openRow(list, 1);
        save(opened(list.get()), "心愿3改");
        list.get().findViewById(R.id.iv_add).performClick();
        save(opened(list.get()), "新心愿");
        assertEquals(8, WishDbManager.INSTANCE.getAll().get(0).getId());
    }

    @Test
    public void aScreenRestoredWithoutItsWishCloses() throws Exception {
        // after the process was killed, the wish handed over by start() is gone
        java.lang.reflect.Field wish = WishWriteActivity.class.getDeclaredField("currentWish");
        wish.setAccessible(true);
        wish.set(null, null);
        assertTrue(Robolectric.buildActivity(WishWriteActivity.class).setup().get().isFinishing());
    }
}
