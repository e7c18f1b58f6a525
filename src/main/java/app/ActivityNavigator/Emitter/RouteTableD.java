/*
 * checkEnabled reads the key's boolean through SpUtils with true as the default, so a key never
 * written counts as on.
 */
package app.ActivityNavigator.Emitter;

import android.content.Context;

import common.tools.utils.SpUtils;

/** Per-key on/off switches kept in the app's preferences; a key is on until switched off. */
public final class RouteTableD {
    public static boolean checkEnabled(Context context, String key) {
        return SpUtils.INSTANCE.getBoolean(key, true);
    }
}
