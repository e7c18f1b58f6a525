package app.install.events;

/** The step a verify job belongs to. */
public interface EmitStepF {
}
