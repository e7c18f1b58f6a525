package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.web.common.ui.WebPage;
import com.app.main.ui.PetListActivity;
import com.app.main.ui2.SettingsActivity;
import com.bridenia.calculator.ui.MortgageActivity;
import com.bridenia.calculator.ui.MortgageFragment;
import com.client.wish.ui.WishActivity;
import com.tools.app.activity.CountdownActivity;
import com.gardano.yuetexkja.nvhakhrkers.*;
import com.phone.cleaner.network.NetworkSpeedActivity;
import com.sc.clear.pattern.R;
import common.tools.utils.SpUtils;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    static Activity main(int index) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    /** Clicks the view and returns the screen it opened (null if none), checking its "type" extra when given. */
    static Class<?> open(Activity a, int id, int type) throws Exception {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) return null;
        if (type != 0) assertEquals(type, next.getIntExtra(next.hasExtra("type") ? "type" : "file_type", 0));
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void cleanerHomeShowsStorageAndOpensEachEntry() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 4194304, 4194304); // 64 GB, 16 GB free
        new File(Environment.getExternalStorageDirectory(), "cache.log").createNewFile();
        Activity a = main(0);
        assertEquals("0.75/64GB", ((TextView) a.findViewById(R.id.tv_cckj)).getText().toString());
        assertEquals(75, ((ProgressBar) a.findViewById(R.id.home_progressbar)).getProgress());
        int[] ids = {R.id.rl_ljql, R.id.rl_wxzq, R.id.ll_azbql, R.id.ll_sjjs, R.id.ll_dwjql, R.id.ll_wlcs, R.id.ll_sjjw,
                R.id.tv_zdql, R.id.ll_ypql, R.id.iv_dcxf, R.id.iv_flash_light, R.id.tv_home_bah};
        Class<?>[] screens = {JunkCleanActivity.class, RubbishScanActivity.class, JunkCleanActivity2.class,
                CleanResultActivity2.class, JunkCleanActivity3.class, NetworkSpeedActivity.class, PhoneCoolActivity.class,
                RubbishCleaningActivity.class, AudioCleanActivity.class, BatteryActivity.class, FlashlightActivity.class, WebPage.class};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], open(a, ids[i], ids[i] == R.id.ll_dwjql ? 2 : 0));
    }

    @Test
    public void noJunkToastAndTheTenMinuteBoostRule() throws Exception {
        Activity a = main(0);
        assertNull(open(a, R.id.rl_ljql, 0));
        assertEquals("暂无垃圾可清理", ShadowToast.getTextOfLatestToast());
        SpUtils.INSTANCE.put("speed_time", System.currentTimeMillis() - 9 * 60 * 1000);
        assertNull(open(a, R.id.ll_sjjs, 0));
        assertEquals("您的手机状态已经很好了待会再来加速吧", ShadowToast.getTextOfLatestToast());
        SpUtils.INSTANCE.put("speed_time", System.currentTimeMillis() - 11 * 60 * 1000);
        assertEquals(CleanResultActivity2.class, open(a, R.id.ll_sjjs, 0));
    }

    /** With storage access refused, each gated entry of the page asks with its code, and the answer re-opens its screen. */
    static void gates(int page, int[] ids, Class<?>[] screens, int[] types) throws Exception {
        Activity a = main(page);
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), a.getPackageName(), AppOpsManager.MODE_IGNORED);
        new File(Environment.getExternalStorageDirectory(), "a.tmp").createNewFile();
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
            assertEquals(1001 + i, ask.requestCode);
            shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra(next.hasExtra("type") ? "type" : "file_type", 0));
        }
    }

    @Test
    public void withoutStorageAccessEachGateAsksAndItsAnswerReopensTheScreen() throws Exception {
        gates(0, new int[] {R.id.rl_ljql, R.id.rl_wxzq, R.id.ll_azbql, R.id.ll_dwjql, R.id.ll_ypql},
                new Class<?>[] {JunkCleanActivity.class, RubbishScanActivity.class, JunkCleanActivity2.class,
                        JunkCleanActivity3.class, AudioCleanActivity.class}, new int[] {0, 0, 0, 2, 0});
        gates(1, new int[] {R.id.im_fun_ljql, R.id.im_fun_dwjql, R.id.im_azbql, R.id.im_ypql, R.id.im_tpql},
                new Class<?>[] {JunkCleanActivity.class, JunkCleanActivity3.class, JunkCleanActivity2.class,
                        TrashCleanActivity.class, TrashCleanActivity.class}, new int[] {0, 2, 0, 3, 2});
    }

    @Test
    public void toolsHomeOpensEachEntryWithItsExtras() throws Exception {
        Activity a = main(1);
        int[] ids = {R.id.iv_setting, R.id.im_fun_ljql, R.id.im_fun_dwjql, R.id.im_fun_sjjs, R.id.im_fun_sjjw, R.id.im_azbql,
                R.id.im_ypql, R.id.im_tpql, R.id.im_fun_wish, R.id.im_fun_custom, R.id.im_fun_cw, R.id.im_fd, R.id.tv_home_bah};
        Class<?>[] screens = {SettingsActivity.class, JunkCleanActivity.class, JunkCleanActivity3.class, ClearWasteActivity.class,
                PhoneCoolActivity.class, JunkCleanActivity2.class, TrashCleanActivity.class, TrashCleanActivity.class,
                WishActivity.class, CountdownActivity.class, PetListActivity.class, MortgageActivity.class, WebPage.class};
        int[] types = {0, 0, 2, 0, 0, 0, 3, 2, 0, 0, 0, 0, 0};
        for (int i = 0; i < ids.length; i++) assertEquals(screens[i], open(a, ids[i], types[i]));
    }

    @Test
    public void indexPicksThePageAndTheTabsSwitchIt() {
        MainActivity a = (MainActivity) main(2);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof MortgageFragment);
        ((ViewGroup) a.findViewById(R.id.ll_main_tabs)).getChildAt(1).performClick();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof HomeFragment2);
    }
}
