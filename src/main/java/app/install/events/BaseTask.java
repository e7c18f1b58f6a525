/*
 * Abstract base for event tasks. Subclasses say whether they are enabled, handle an event through
 * a TaskHost, and process messages with an emit step and an event list. Static fields share a
 * default task slot and an id counter across all tasks.
 */
package app.install.events;

import android.os.Bundle;

import app.install.core.TaskHost;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseTask {
    public static DefaultTask defaultFactory;

    /**
     * Shared counter that starts at 1000; AtomicLong lets threads draw values without locking.
     */
    public static final AtomicLong idSequence = new AtomicLong(1000);

    public String name;

    /**
     * Volatile, so a change made on one thread is seen by reads on other threads.
     */
    public volatile boolean running;

    /**
     * True only for an EventBase whose isVerifyEvent() is true; other events, and null, give
     * false.
     */
    public static boolean isVerifyTask(Event event) {
        if (event instanceof EventBase) {
            EventBase eb = (EventBase) event;
            return eb.isVerifyEvent();
        }
        return false;
    }

    abstract public boolean isEnabled();

    abstract public void handle(TaskHost host, Event event);

    public Bundle buildBundle(long id, long timeoutMs) {
        throw null;
    }

    public abstract boolean handleMessage(EmitStepI emitStep, Event event, List<Event> eventList);

    public static class DefaultTask extends TaskBase {
        public DefaultTask(TaskConfig config) {
        }
    }
}
