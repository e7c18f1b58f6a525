/*
 * Robolectric tests of the countdown list and its edit screen. edit() takes the intent the list
 * just started, fills the title and date on CountdownEditActivity, and saves. rowAction() opens a
 * row's actions and presses one; together they add, edit, share and delete entries while the
 * header is checked to show the nearest future day. The other tests fill CountdownStore directly
 * with store() before opening the list. All days are relative to today through day(), so the
 * expected texts never depend on the run date.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sc.clear.pattern.R;
import com.tools.app.activity.CountdownActivity;
import com.tools.app.activity.CountdownEditActivity;
import com.tools.app.activity.CountdownStore;
import core.data.local.countdown.bean.CountdownBean;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    /**
     * Calendar months are zero-based, hence the +1. There is no zero padding, so the fifth of
     * January 2030 prints as 2030.1.5.
     */
    private static String dotted(Calendar c) {
        return c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Runs the edit screen the list started: types the title, picks the day, saves, and returns to the list. */
    private static void edit(ActivityController<CountdownActivity> list, String title, int fromToday) {
        CountdownEditActivity e = Robolectric.buildActivity(CountdownEditActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) e.findViewById(R.id.et_title)).setText(title);
        Calendar c = day(fromToday);
        ((DatePicker) e.findViewById(R.id.dp_date)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        e.findViewById(R.id.tv_save).performClick();
        assertTrue(e.isFinishing());
        // Pausing and resuming runs the list's resume step, and the assertions that follow rely on
        // the rows and header reflecting the save after it.
        list.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the row's actions and presses one of them. */
    private static void rowAction(CountdownActivity a, int position, int action) {
        RecyclerView rv = a.findViewById(R.id.rv_countdown);
        // The first click on the row reveals its actions. The looper is idled so they are bound
        // before the second lookup in the same row.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(action).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(CountdownActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addEditShareAndDeleteDays() {
        ActivityController<CountdownActivity> list = Robolectric.buildActivity(CountdownActivity.class).setup();
        CountdownActivity a = list.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
        // With days 10, 3 and -5, the header picks 3, the nearest that has not passed. It shows 3天
        // and the date three days from now followed by a weekday.
        for (Object[] d : new Object[][] {{"生日", 10}, {"考试", 3}, {"旅行", -5}}) {
            a.findViewById(R.id.iv_add).performClick();
            edit(list, (String) d[0], (Integer) d[1]);
        }
        RecyclerView rv = a.findViewById(R.id.rv_countdown);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("3天", text(a, R.id.tv_countdown_time));
        assertTrue(text(a, R.id.tv_countdown_date).startsWith(dotted(day(3)) + "  星期"));

        // Row 1 matches index 1 of CountdownStore.items(), the second entry added. Moving it to 4
        // days keeps it the nearest, so the header follows to 4天.
        rowAction(a, 1, R.id.iv_edit);
        edit(list, "期末考试", 4);
        assertEquals("期末考试", CountdownStore.INSTANCE.items().get(1).getTitle());
        assertEquals("4天", text(a, R.id.tv_countdown_time));

        rowAction(a, 0, R.id.iv_share);
        assertEquals(3, rv.getAdapter().getItemCount());

        // Deleting that row after confirming leaves the 10-day and past entries, so the header
        // moves to 10天.
        rowAction(a, 1, R.id.iv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("10天", text(a, R.id.tv_countdown_time));
    }

    private static void store(int fromToday) {
        CountdownBean b = new CountdownBean();
        Calendar c = day(fromToday);
        b.setYear(c.get(Calendar.YEAR));
        // The bean takes a one-based month, the same convention dotted() prints.
        b.setMonth(c.get(Calendar.MONTH) + 1);
        b.setDay(c.get(Calendar.DAY_OF_MONTH));
        CountdownStore.INSTANCE.update(b);
    }

    @Test
    public void manyDaysSharingDatesStillSortForTheHeader() {
        // 32 entries fall on only three distinct days, many of them repeated. All must stay
        // listed, and the header must still pick the 1-day one.
        for (int fromToday : new int[] {1, 2, 2, 1, 3, 2, 3, 2, 2, 2, 2, 2, 2, 1, 1, 2, 3, 1, 1, 3, 3, 3, 2, 3, 3, 3, 2, 3, 1, 3, 2, 2}) {
            store(fromToday);
        }
        CountdownActivity a = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        assertEquals(32, ((RecyclerView) a.findViewById(R.id.rv_countdown)).getAdapter().getItemCount());
        assertEquals("1天", text(a, R.id.tv_countdown_time));
    }

    @Test
    public void pastDaysStayListedButLeaveTheHeader() {
        // With only past days, both rows stay in the list, while the header's date block is hidden
        // and its empty view shown.
        store(-1);
        store(-30);
        CountdownActivity a = Robolectric.buildActivity(CountdownActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_countdown)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_countdown_date).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_countdown_empty).getVisibility());
    }
}
