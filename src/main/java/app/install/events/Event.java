package app.install.events;

/** An event that tasks handle. */
public interface Event {
}
