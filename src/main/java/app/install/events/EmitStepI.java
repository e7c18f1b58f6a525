package app.install.events;

/** The step that hands a message to BaseTask.handleMessage. */
public interface EmitStepI {
}
