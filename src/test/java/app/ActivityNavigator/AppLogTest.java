package app.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.ActivityNavigator.Disposable.AppConfig;
import app.ActivityNavigator.Disposable.AppLogFacade;
import app.ActivityNavigator.Disposable.AppLogProvider;
import app.ActivityNavigator.Emitter.ServiceRegistry;
import java.util.ArrayList;
import java.util.List;
import common.tools.utils.SpUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static app.ActivityNavigator.internal.Emitter.Disposable<Object> navigator(String key) {
        return new app.ActivityNavigator.internal.Emitter.Disposable<Object>(key) { };
    }

    @Test
    public void eventsReachCallbacksAndServicesAndSwitchesAreFoundByKey() throws Exception {
        List<JSONObject> got = new ArrayList<>();
        AppLogFacade.registerCallback(got::add);
        AppLogFacade.sendEvent("clean_done", new JSONObject("{\"size\":3}"));
        assertEquals(1, got.size());
        assertEquals("clean_done", got.get(0).getString("event"));
        assertEquals(3, got.get(0).getJSONObject("params").getInt("size"));

        ServiceRegistry.register("main", AppLogFacade.SERVICE);
        assertSame(AppLogFacade.SERVICE, AppLogProvider.findService("main"));
        assertEquals("42", new AppConfig.Builder().setAppId("42").build().getAppId());

        SpUtils.INSTANCE.put("ads", false);
        assertFalse(navigator("ads").isEnabled(app));
        assertTrue(navigator("log").isEnabled(app));
    }

    @Test
    public void emptyKeyFindsNoService() {
        ServiceRegistry.register("", AppLogFacade.SERVICE);
        assertNull(AppLogProvider.findService(""));
    }

    @Test
    public void nullContextIsNotEnabled() {
        assertFalse(navigator("log").isEnabled(null));
    }
}
