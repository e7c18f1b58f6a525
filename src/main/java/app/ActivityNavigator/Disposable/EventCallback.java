/*
 * Listener given an event name and optional JSON parameters, matching the shape of
 * AppLogService.track.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(@NonNull String event, @Nullable JSONObject params);
}
