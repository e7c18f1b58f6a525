/*
 * Contract for the logging service that the facade and registry hand out. It exposes its Context
 * and identifiers, reports whether it is started and initialized, tracks events and registers
 * payload callbacks.
 */
package app.ActivityNavigator.Disposable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AppLogService {

    Context getContext();

    void track(@NonNull String event, @Nullable JSONObject params);

    String getAppId();

    @NonNull
    String getDeviceId();

    boolean isStarted();

    boolean isInitialized();

    void registerCallback(DeprecatedCallback callback);

}
