/*
 * Keeps the Context it was built with in a public final field.
 */
package app.install.events;

import android.content.Context;

public class IdFactory {
    public final Context context;

    public IdFactory(Context context) {
        this.context = context;
    }
}
