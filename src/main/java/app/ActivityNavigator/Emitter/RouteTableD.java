package app.ActivityNavigator.Emitter;

import android.content.Context;

/** Per-key on/off switches kept in preferences; a key is on until switched off. */
public final class RouteTableD {
    public static final String PREFS = "route_table_switches";

    public static boolean checkEnabled(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, true);
    }
}
