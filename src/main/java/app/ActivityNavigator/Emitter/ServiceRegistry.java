/*
 * Process-wide map from key to AppLogService: register stores a service or replaces the one under
 * that key, and find returns it, or null when none was registered.
 */
package app.ActivityNavigator.Emitter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ActivityNavigator.Disposable.AppLogService;

/** The services registered by key. */
public final class ServiceRegistry {
    private static final Map<String, AppLogService> SERVICES = new ConcurrentHashMap<>();

    public static void register(String key, AppLogService service) {
        SERVICES.put(key, service);
    }

    public static AppLogService find(String key) {
        return SERVICES.get(key);
    }
}
