/*
 * Checks the result pages on their own. It covers CleanResultActivity's title and texts for each
 * from_statu and its thirty-minute stamp of guide_wlzd_time. It also covers CleanResultActivity3's
 * titles and no-data view, and CleanLoadingActivity's countdown into CleanResultActivity3. Pages
 * are built straight from intents, and the text, shown, idle and next helpers come from
 * CleanerFlowsTest, so looper time moves in 50 ms steps.
 */
package com.gardano.yuetexkja.nvhakhrkers;

import static com.gardano.yuetexkja.nvhakhrkers.CleanerFlowsTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import com.sc.clear.pattern.R;
import common.tools.utils.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest {
    @Before
    public void frames() {
        // Frames run only when the looper clock moves, so the loading animation advances with
        // idle.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Builds and resumes a new page for one from_statu on every call.
     */
    static CleanResultActivity result(int from) {
        return Robolectric.buildActivity(CleanResultActivity.class, new Intent().putExtra("from_statu", from)).setup().get();
    }

    /**
     * withinTenMinute is passed directly, so tests choose the recent case without seeding stored
     * times.
     */
    static CleanResultActivity3 result3(int type, boolean recent) {
        Intent in = new Intent().putExtra("type", type).putExtra("withinTenMinute", recent);
        return Robolectric.buildActivity(CleanResultActivity3.class, in).setup().get();
    }

    @Test
    public void resultPageTitleAndTextsFollowFromStatu() {
        // The titles for from_statu 1 to 9 are indexed by from - 1.
        String[] titles = {"手机优化完成", "清理垃圾", "加速完成", "网络诊断完成", "微信专清完成", "信号增强", "防蹭网检测", "WiFi保镖", "电池修复完成"};
        for (int from = 1; from <= 9; from++) assertEquals(titles[from - 1], text(result(from), R.id.tv_common_title));
        CleanResultActivity junk = result(2);
        assertEquals("手机已达到最佳状态", text(junk, R.id.tv_finish_content));
        // The junk result uses the phone-clean icon and hides the generic finish picture.
        assertTrue(shown(junk, R.id.iv_phone_clean_result_icon) && !shown(junk, R.id.iv_finish_pic));
        CleanResultActivity net = result(4);
        assertEquals("网络诊断完毕", text(net, R.id.tv_finish_content));
        assertEquals("当前网络综合评估：一般", text(net, R.id.tv_finish_tip));
    }

    @Test
    public void networkResultStampsGuideTimeOnlyAfterThirtyMinutes() {
        // 29 minutes ago is inside the thirty-minute window, so opening the network result leaves
        // the stored time as it was.
        long recent = System.currentTimeMillis() - 29 * 60_000L;
        SpUtils.INSTANCE.put("guide_wlzd_time", recent);
        result(4);
        assertEquals(recent, SpUtils.INSTANCE.getLong("guide_wlzd_time", 0L));
        // 31 minutes ago is outside the window, so the page overwrites guide_wlzd_time with the
        // current time.
        SpUtils.INSTANCE.put("guide_wlzd_time", System.currentTimeMillis() - 31 * 60_000L);
        result(4);
        assertTrue(System.currentTimeMillis() - SpUtils.INSTANCE.getLong("guide_wlzd_time", 0L) < 5000);
    }

    @Test
    public void result3TitleByTypeAndNoDataWithinTenMinutes() {
        String[] titles = {"深度清理", "大文件清理", "安装包清理", "手机加速"};
        for (int t = 1; t <= 4; t++) {
            CleanResultActivity3 a = result3(t, false);
            assertEquals(titles[t - 1], text(a, R.id.tv_common_title));
            // When the run is not recent, every type shows the data layout and hides the no-data
            // text.
            assertTrue(shown(a, R.id.rl_have_data) && !shown(a, R.id.tv_no_data));
        }
        // With a recent run, types 1 and 4 show the no-data view while type 2 still shows data.
        for (int t : new int[]{1, 4}) assertTrue(shown(result3(t, true), R.id.tv_no_data));
        assertTrue(shown(result3(2, true), R.id.rl_have_data));
    }

    @Test
    public void cleanLoadingCountsDownThenOpensResult3OfItsType() {
        // Types 1 and 2 share texts, while type 3 names install packages. The first text is the
        // label while counting and the second is the label after counting ends.
        String[][] want = {{"正在清理垃圾中…", "垃圾文件被清理"}, {"正在清理垃圾中…", "垃圾文件被清理"}, {"正在清理安装包…", "安装包被清理"}};
        for (int t = 1; t <= 3; t++) {
            Intent in = new Intent().putExtra("type", t).putExtra("rubbishNumber", "2.50MB");
            CleanLoadingActivity a = Robolectric.buildActivity(CleanLoadingActivity.class, in).setup().get();
            assertEquals(want[t - 1][0], text(a, R.id.tv_type_name));
            assertTrue(shown(a, R.id.lottie_animation_view) && !shown(a, R.id.im_complete));
            // At 1.5 s the counter is a two-decimal number strictly between 0 and the 2.50 target,
            // such as 1.23.
            idle(1500);
            String counting = text(a, R.id.number);
            assertTrue(counting, counting.matches("\\d\\.\\d\\d") && Double.parseDouble(counting) > 0 && Double.parseDouble(counting) < 2.5);
            // By 3.1 s it shows the target text itself, with the completion icon.
            idle(1600);
            assertEquals(want[t - 1][1], text(a, R.id.tv_type_name));
            assertEquals("2.50MB", text(a, R.id.number));
            assertTrue(shown(a, R.id.im_complete));
            idle(1100);
            // About 1.1 s more opens CleanResultActivity3 with the same type it was given.
            assertEquals(t, next(a, CleanResultActivity3.class).getIntExtra("type", 0));
        }
    }
}
