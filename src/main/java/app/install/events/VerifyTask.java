/*
 * Retryable check of one named event. Each run asks AppLogService whether the event was reported
 * and counts consecutive misses, clearing the reported state once misses pass three. It supplies a
 * 1000 ms timeout and one 1000 ms retry interval.
 */
package app.install.events;

public class VerifyTask extends VerifyBase {

    private static final long VERIFY_TASK_TIMEOUT = 1000L;

    public static final long[] VERIFY_TASK_RETRY_INTERVALS = {1000L};

    public final String eventName;

    /**
     * Consecutive misses, reset to 0 by any successful check.
     */
    public int failureCount = 0;

    public VerifyTask(EmitStepF emitStep, String eventName) {
        super(emitStep);
        this.eventName = eventName;
    }

    @Override
    public String getTag() {
        return "RangersEventVerify";
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public long[] getRetryIntervals() {
        return VERIFY_TASK_RETRY_INTERVALS;
    }

    @Override
    public long getTimeoutMillis() {
        return VERIFY_TASK_TIMEOUT;
    }

    @Override
    public boolean reportWithRetry() {

        // Trace: three misses leave the count at 3 and change nothing. A fourth makes it 4 and
        // calls setReported(false), and each further miss repeats that until a report resets the
        // count.
        if (AppLogService.instance.isReported(null, eventName)) {
            failureCount = 0;
        } else {
            failureCount += 1;
        }

        // After more than three consecutive misses, mark the event as not reported.
        if (failureCount > 3) {
            AppLogService.setReported(false, eventName);
        }
        // Returns true whatever the check found.
        return true;
    }
}
