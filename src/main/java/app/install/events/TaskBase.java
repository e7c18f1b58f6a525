package app.install.events;

/** Base of the default task. */
public class TaskBase {
}
