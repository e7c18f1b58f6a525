package app.install.events;

/** Settings a task is built with. */
public interface TaskConfig {
}
