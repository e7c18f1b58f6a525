/*
 * Runnable that stores the install-started flag in the install settings preferences, so
 * InstallSettings.isInstallStarted reads true afterwards.
 */
package app.install.events;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallFlagSaver implements Runnable {

    public final Context context;

    public InstallFlagSaver(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SharedPreferences prefs = InstallSettings.prefsProvider.get(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("_install_started_v2", true);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
