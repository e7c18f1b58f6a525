package app.install.core;

/** The host that runs tasks (BaseTask.handle). */
public interface TaskHost {
}
