/*
 * Reads the "id" field from a JSON object, and holds a replaceable factory that builds an
 * IdFactory from a Context.
 */
package app.install.events;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class IdExtractor {

    public static Invoker<IdFactory> factory = new Invoker<IdFactory>() {

        @Override
        public IdFactory invoke(Object... args) {
            // The first argument must be a Context, or the cast throws.
            return new IdFactory((Context) args[0]);
        }
    };

    @AnyThread
    @Nullable
    public static String getId(@Nullable JSONObject jsonObject) {

        if (jsonObject != null) {
            // The null fallback makes a missing key return null.
            return jsonObject.optString("id", null);
        } else {
            return null;
        }
    }
}
