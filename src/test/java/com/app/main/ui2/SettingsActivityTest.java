package com.app.main.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.web.common.ui.WebPage;
import common.config.privacy.Agreement;
import common.tools.utils.SpUtils;
import com.sc.clear.pattern.R;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.AppRoutes;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
    private final Activity a = c.get();
    private final Path versionData = AppRoutes.versionData;

    @After
    public void restore() {
        AppRoutes.versionData = versionData;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks "check for update" and waits for the stand-in's answer: the update dialog or a toast. */
    private Dialog checkUpdate() throws Exception {
        BackendServer.start();
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.rl_update1);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkButtonKeepsItsState() {
        assertFalse(a.findViewById(R.id.iv_check).isSelected());
        click(R.id.iv_check);
        c.pause().stop().destroy();
        Activity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.iv_check).isSelected());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogElseLatestToast() throws Exception {
        Dialog update = checkUpdate();
        assertEquals("发现新版本 V1.1.0", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
        Path same = Files.createTempFile("version", ".json");
        Files.write(same, new String(Files.readAllBytes(versionData), "UTF-8").replace("1.1.0", "1.0.0").getBytes("UTF-8"));
        AppRoutes.versionData = same;
        assertEquals(null, checkUpdate());
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementsOpenTheirStoredUrls() {
        int[] rows = {R.id.rl_invite1, R.id.rl_ys, R.id.rl_sdk, R.id.rl_detailed};
        String[] keys = {"user_agreement", "privacy_agreement", "sdk_list_agreement", "detailed_list_agreement"};
        for (int i = 0; i < rows.length; i++) {
            SpUtils.INSTANCE.put(keys[i], "https://agreements.example/" + keys[i]);
            click(rows[i]);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(WebPage.class.getName(), next.getComponent().getClassName());
            assertEquals("https://agreements.example/" + keys[i], next.getStringExtra("url"));
        }
    }

    /** After the last confirmation the toast shows, and 3 s later the app has closed and consent is withdrawn. */
    private void assertExits(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        assertFalse(Agreement.INSTANCE.isAgreed());
    }

    @Test
    public void unregisterRunsBothDialogsThenExits() {
        Agreement.INSTANCE.setAgreed(true);
        click(R.id.rl_account_unregist);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("确认注销", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.findViewById(R.id.tv_sure).performClick();
        assertExits("已注销，3s后将自动退出应用");
    }

    @Test
    public void revokeAsksThenExits() {
        Agreement.INSTANCE.setAgreed(true);
        click(R.id.rl_delete_user);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_revoke_sure).performClick();
        assertExits("已撤销协议，3s后将自动退出应用");
    }
}
