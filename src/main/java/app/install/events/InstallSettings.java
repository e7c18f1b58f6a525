/*
 * Answers whether installation has started. It checks a static in-memory flag first, then a
 * boolean in a private SharedPreferences file that InstallFlagSaver sets.
 */
package app.install.events;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallSettings {

    private static final String PREF_PREFIX = "ug_install_settings_pref";
    private static final String KEY_INSTALL_STARTED = "_install_started_v2";

    /**
     * Replaceable provider; the first argument must be a Context.
     */
    public static ProviderFunction<SharedPreferences> prefsProvider = new ProviderFunction<SharedPreferences>() {

        @Override
        public SharedPreferences create(Object... args) {
            return PrefsAccess.getPrefs((Context) args[0], PREF_PREFIX, Context.MODE_PRIVATE);
        }
    };

    public static boolean installStarted;

    public static boolean isInstallStarted(Context context) {
        // A null context gives false even when installStarted is already true.
        if (context == null) {
            return false;
        } else {
            if (installStarted) {
                return true;
            }

            // Without the in-memory flag, the persisted value decides, and false is the default
            // when it is absent.
            SharedPreferences sharedPreferences = prefsProvider.get(context);
            return sharedPreferences.getBoolean(KEY_INSTALL_STARTED, false);
        }
    }

}
