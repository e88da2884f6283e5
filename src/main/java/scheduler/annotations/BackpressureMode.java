package scheduler.annotations;

/**
 * Kinds of backpressure handling that can be declared with {@link BackpressureSupport}.
 */
public enum BackpressureMode {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,

    NONE;
}
