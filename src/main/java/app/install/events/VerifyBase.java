/*
 * Subclasses give the tag, retry and timeout policy through the abstract getters; the base only
 * keeps the EmitStepF it is handed, in a public final field.
 */
package app.install.events;

/** A retryable verification job: tag, retry intervals, timeout and one report step. */
public abstract class VerifyBase {
    public final EmitStepF emitStep;

    public VerifyBase(EmitStepF emitStep) {
        this.emitStep = emitStep;
    }

    public abstract String getTag();

    public abstract boolean isRetryable();

    public abstract long[] getRetryIntervals();

    public abstract long getTimeoutMillis();

    public abstract boolean reportWithRetry();
}
