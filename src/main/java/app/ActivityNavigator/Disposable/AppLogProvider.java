/*
 * Looks up an AppLogService by key in ServiceRegistry. When StringUtils.isEmpty reports the key
 * empty, it returns null without consulting the registry.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.Nullable;

import app.ActivityNavigator.Emitter.ServiceRegistry;
import app.ActivityNavigator.Emitter.StringUtils;

public final class AppLogProvider {

    @Nullable
    public static AppLogService findService(String key) {
        return StringUtils.isEmpty(key) ? null
                : ServiceRegistry.find(key);
    }
}
