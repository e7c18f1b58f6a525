/*
 * Implements AppLogService inside the process: track wraps the event name and params in one JSON
 * object and passes that same object to every callback added through registerCallback. The device
 * id is a random UUID made once per instance, so each new EmitStepI reports a different one.
 */
package app.ActivityNavigator.Emitter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ActivityNavigator.Disposable.AppLogService;
import app.ActivityNavigator.Disposable.DeprecatedCallback;

/** The in-process log service: hands each tracked event, as a JSON payload, to the registered callbacks. */
public class EmitStepI implements AppLogService {
    /**
     * Copy-on-write, so a callback may be registered while track is looping; that loop keeps the
     * list as it was when it began.
     */
    private final List<DeprecatedCallback> callbacks = new CopyOnWriteArrayList<>();
    private final String deviceId = UUID.randomUUID().toString();

    /** No context is given to this service. */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void track(@NonNull String event, @Nullable JSONObject params) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("event", event);
            // org.json drops the key when params is null, so callbacks then get a payload with
            // only "event".
            payload.put("params", params);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        for (DeprecatedCallback callback : callbacks) {
            callback.onPayload(payload);
        }
    }

    /** No app id is given to this service. */
    @Override
    public String getAppId() {
        return null;
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean isStarted() {
        return true;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void registerCallback(DeprecatedCallback callback) {
        callbacks.add(callback);
    }
}
