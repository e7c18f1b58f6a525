/*
 * Receives a single non-null string result; BaseAppConfig exposes one of these.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.NonNull;

public interface StringCallback {
        void onResult(@NonNull String value);
    }
