/*
 * Static entry point that routes context lookups, event tracking and callback registration to one
 * shared AppLogService. That service is the EmitStepI created when the class is first initialized.
 */
package app.ActivityNavigator.Disposable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.ActivityNavigator.Emitter.EmitStepI;

public final class AppLogFacade {

    public static final AppLogService SERVICE = createService();

    public static AppLogService getService() {
        return SERVICE;
    }

    /**
     * Returns a fresh EmitStepI on each call. Only the instance made during class initialization
     * backs SERVICE and the other static methods.
     */
    public static AppLogService createService() {
        return new EmitStepI();
    }

    public static Context getContext() {
        return SERVICE.getContext();
    }

    public static void sendEvent(@NonNull String event, @Nullable JSONObject params) {
        SERVICE.track(event, params);
    }

    public static void registerCallback(DeprecatedCallback callback) {
        SERVICE.registerCallback(callback);
    }
}
