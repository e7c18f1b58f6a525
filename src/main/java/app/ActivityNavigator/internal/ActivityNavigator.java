/*
 * Implementations decide from the given Context whether the navigator is on.
 */
package app.ActivityNavigator.internal;

import android.content.Context;

/** A navigator that can be switched off. */
public interface ActivityNavigator {
    boolean isEnabled(Context c);
}
