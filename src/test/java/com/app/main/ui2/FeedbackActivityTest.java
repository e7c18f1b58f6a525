package com.app.main.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.sc.clear.pattern.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.AppRoutes;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Activity a = Robolectric.buildActivity(FeedbackActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("feedbackType", 1001)).setup().get();

    private String submit(String idea, String phone) {
        ((EditText) a.findViewById(R.id.et_idea)).setText(idea);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validFormReachesTheBackendShowsItsMessageAndCloses() throws Exception {
        BackendServer.start();
        a.findViewById(R.id.rb_gz).performClick();
        submit(" 清理后仍然卡顿 ", "13800138000");
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(a.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        String sent = AppRoutes.FEEDBACK.get(AppRoutes.FEEDBACK.size() - 1);
        assertTrue(sent, sent.contains("\"content\":\"清理后仍然卡顿\"") && sent.contains("\"contactInformation\":\"13800138000\"")
                && sent.contains("\"feedbackType\":3") && sent.contains("\"appSource\":\"hyqlzs\""));
    }

    @Test
    public void eachCheckShowsItsToast() {
        assertEquals("投诉举报", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        int sent = AppRoutes.FEEDBACK.size();
        assertEquals("请输入正确的手机号码", submit("内容", "1380013800"));
        assertEquals("请输入正确的手机号码", submit("内容", "12345678901"));
        assertEquals("反馈内容或者联系人不能为空", submit("   ", "13800138000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertEquals(sent, AppRoutes.FEEDBACK.size());
    }

    @Test
    public void contactDialogCopiesTheNumber() {
        a.findViewById(R.id.tv_lxkf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qqhm).performClick();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals("100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
