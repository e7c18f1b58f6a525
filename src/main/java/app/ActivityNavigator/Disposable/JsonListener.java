/*
 * Three-way result listener in which success, failure and error each deliver an optional JSON
 * object.
 */
package app.ActivityNavigator.Disposable;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface JsonListener {
    void onSuccess(@Nullable JSONObject data);

    void onFailure(@Nullable JSONObject data);

    void onError(@Nullable JSONObject data);
}
