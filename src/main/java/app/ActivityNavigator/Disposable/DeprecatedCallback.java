/*
 * Deprecated callback that receives a non-null JSON payload; the facade registers one with its
 * service.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@Deprecated
public interface DeprecatedCallback {
        void onPayload(@NonNull JSONObject data);
    }
