/*
 * Receives optional JSON data and, through a separate method, a completion signal with no payload.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface VoidCallback {
        void onDataReady(@Nullable JSONObject data);

        void onDone();
    }
