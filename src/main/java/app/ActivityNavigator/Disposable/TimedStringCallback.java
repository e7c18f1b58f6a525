/*
 * Receives a long time value together with a non-null device ID.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;

public interface TimedStringCallback {
    void onRecorded(long time, @NonNull String deviceId);
}
