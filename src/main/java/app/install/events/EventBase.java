/*
 * Subclasses answer isVerifyEvent so tasks can tell verify events from other Events.
 */
package app.install.events;

/** The kind of event that can be a verify event. */
public abstract class EventBase implements Event {
    public abstract boolean isVerifyEvent();
}
