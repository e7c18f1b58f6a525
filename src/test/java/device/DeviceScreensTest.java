/*
 * Robolectric tests of four device screens: the cooling page's timed finish, the battery page's
 * reading of the battery broadcast, the flashlight's torch toggle through the camera service, and
 * SquareConstraintLayout's measuring and outline. The screens run on the main looper's clock, so
 * idle() advances that clock by the given milliseconds instead of sleeping. The battery state is a
 * sticky broadcast, so it must be sent before the activity that reads it is set up.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.gardano.yuetexkja.nvhakhrkers.BatteryActivity;
import com.gardano.yuetexkja.nvhakhrkers.FlashlightActivity;
import com.gardano.yuetexkja.nvhakhrkers.PhoneCoolActivity;
import com.sc.clear.pattern.R;
import com.telsavik.eueyxgas.layout.SquareConstraintLayout;
import common.tools.utils.SpUtils;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Robolectric records the resource id a drawable was created from, so state changes are
     * checked by which drawable is shown rather than by pixels.
     */
    private static int resOf(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void coolDownFinishesFiveSecondsAfterTheLastResume() {
        ActivityController<PhoneCoolActivity> c = Robolectric.buildActivity(PhoneCoolActivity.class).setup();
        PhoneCoolActivity a = c.get();
        // Pausing 3 s in and then idling 5.1 s shows the countdown does not complete while paused:
        // no cooling time is stored.
        idle(3000);
        c.pause();
        idle(5100);
        assertEquals(0L, SpUtils.INSTANCE.getLong("start_cooling_time", 0L));
        // After the resume the full 5 s must run again. At 4 s the progress view is still shown,
        // and at 5.1 s the finished view, the done background and a stored start time appear.
        c.resume();
        idle(4000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_phone_cool).getVisibility());
        assertEquals(R.drawable.cool_top_bg, resOf(a.findViewById(R.id.rl_cool_top).getBackground()));
        idle(1100);
        assertEquals(View.GONE, a.findViewById(R.id.ll_phone_cool).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_phone_cool_finish).getVisibility());
        assertEquals(R.drawable.cool_top_bg_done, resOf(a.findViewById(R.id.rl_cool_top).getBackground()));
        assertTrue(SpUtils.INSTANCE.getLong("start_cooling_time", 0L) > 0);
    }

    private static void battery(int percent, int health, int plugged) {
        // Level 80 over scale 100 gives 80%. Voltage 4000 in millivolts shows as 4.0V, and
        // temperature 300 in tenths of a degree shows as 30.0°C. A plugged value of 0 means not
        // charging.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Broadcast delivery goes through the main looper, so a short idle lets registered
        // receivers see the new state before the caller asserts.
        idle(10);
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryShowsTheBroadcast() {
        // Sent before setup so the battery page reads it as the current sticky state when it
        // registers.
        battery(80, BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_AC);
        BatteryActivity a = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        assertEquals("优秀", text(a, R.id.tv_health));
        assertEquals("4.0V", text(a, R.id.tv_voltage));
        assertEquals("30.0°C", text(a, R.id.tv_temp));
        assertEquals("正在充电：80%", text(a, R.id.tv_percent));
        assertEquals("充电中", text(a, R.id.tv_charging_way));
        // A second broadcast with plugged 0 must update the already open page, switching the
        // percent text to its discharging label.
        battery(80, BatteryManager.BATTERY_HEALTH_GOOD, 0);
        assertEquals("正在放电：80%", text(a, R.id.tv_percent));
    }

    @Test
    public void flashlightTogglesTheTorch() {
        CameraManager cm = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Without a registered camera "0", the CameraManager shadow has no device whose torch the
        // page can switch.
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashlightActivity a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        ImageView bg = a.findViewById(R.id.iv_flash_light_bg);
        bg.performClick();
        // 400 ms of looper time lets the toggle's posted updates run before the torch mode and
        // views are checked.
        idle(400);
        assertTrue(shadowOf(cm).getTorchMode("0"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_sun).getVisibility());
        assertEquals(R.drawable.flashlight_bg_on, resOf(bg.getDrawable()));
        bg.performClick();
        idle(400);
        assertTrue(!shadowOf(cm).getTorchMode("0"));
        assertEquals(View.GONE, a.findViewById(R.id.iv_sun).getVisibility());
        assertEquals(R.drawable.flashlight_bg_off, resOf(bg.getDrawable()));
    }

    @Test
    public void squareLayoutMeasuresSquareAndRoundsHalfHeight() {
        SquareConstraintLayout v = new SquareConstraintLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.square, "true")
                        .addAttribute(R.attr.radiusHalfHeight, "true").build());
        // With square set, a 300 by 200 exact spec measures to 200 by 200, the smaller side; a 400
        // by 400 spec later stays 400.
        int w = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        v.measure(w, h);
        assertEquals(200, v.getMeasuredWidth());
        assertEquals(200, v.getMeasuredHeight());
        // The outline depends on the laid-out size: with radiusHalfHeight the corner radius is
        // half of the 200 height, which is 100.
        v.layout(0, 0, 200, 200);
        Outline outline = new Outline();
        v.getOutlineProvider().getOutline(v, outline);
        assertEquals(100f, outline.getRadius(), 0f);
        int larger = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        v.measure(larger, larger);
        assertEquals(400, v.getMeasuredWidth());
    }
}
