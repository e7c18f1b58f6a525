/*
 * getPrefs calls Context.getSharedPreferences with the name and mode, so the same name always
 * gives the same preferences file.
 */
package app.install.events;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsAccess {
    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
