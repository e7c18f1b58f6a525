package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.sc.clear.pattern.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnregisterDialogTest {
    static String text(UnregisterDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelClosesWithoutConfirming() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        UnregisterDialog dialog = new UnregisterDialog(host, 0);
        dialog.setListener(() -> confirmed[0] = true);
        dialog.show();
        assertEquals("注销账号", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_content).startsWith("注销账号是不可恢复的操作"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing() || confirmed[0]);
    }
}
