/*
 * Process-wide set of event names, reached through the single instance field. setReported adds or
 * removes a name, and a name is held once however often it is set.
 */
package app.install.events;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Records which events were reported. */
public class AppLogService {
    public static final AppLogService instance = new AppLogService();

    /**
     * A synchronized wrapper, so setReported and isReported may run on different threads.
     */
    private final Set<String> reported = Collections.synchronizedSet(new HashSet<String>());

    /** The owner is not used: events are recorded for the whole app. */
    public boolean isReported(Object owner, String event) {
        return reported.contains(event);
    }

    public static void setReported(boolean isReported, String event) {
        if (isReported) {
            instance.reported.add(event);
        } else {
            instance.reported.remove(event);
        }
    }
}
