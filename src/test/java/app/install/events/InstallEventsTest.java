package app.install.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallEventsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static EventBase event(boolean verify) {
        return new EventBase() {
            @Override
            public boolean isVerifyEvent() {
                return verify;
            }
        };
    }

    @Test
    public void savedInstallFlagIsReadBackAndVerifyEventsAreRecognised() throws Exception {
        assertFalse(InstallSettings.isInstallStarted(app));
        new InstallFlagSaver(app).run();
        assertTrue(InstallSettings.isInstallStarted(app));
        assertTrue(app.getSharedPreferences("ug_install_settings_pref", Context.MODE_PRIVATE).getBoolean("_install_started_v2", false));

        assertEquals("7", IdExtractor.getId(new JSONObject("{\"id\":\"7\"}")));
        assertNull(IdExtractor.getId(new JSONObject("{}")));
        assertTrue(BaseTask.isVerifyTask(event(true)));
    }

    @Test
    public void isVerifyTaskIsFalseForOtherEvents() {
        assertFalse(BaseTask.isVerifyTask(event(false)));
        assertFalse(BaseTask.isVerifyTask(new Event() { }));
        assertFalse(BaseTask.isVerifyTask(null));
    }

    @Test
    public void verifyTaskCountsMissesAndResetsOnAReport() {
        VerifyTask task = new VerifyTask(null, "install_verify");
        for (int i = 0; i < 3; i++) assertTrue(task.reportWithRetry());
        assertEquals(3, task.failureCount);
        AppLogService.setReported(true, "install_verify");
        task.reportWithRetry();
        assertEquals(0, task.failureCount);
        AppLogService.setReported(false, "install_verify");
        for (int i = 0; i < 5; i++) task.reportWithRetry();
        assertEquals(5, task.failureCount);
        assertFalse(AppLogService.instance.isReported(null, "install_verify"));
    }

    @Test
    public void nullContextIsNotStarted() {
        assertFalse(InstallSettings.isInstallStarted(null));
    }
}
